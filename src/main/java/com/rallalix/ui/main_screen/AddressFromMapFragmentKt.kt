package com.rallalix.ui.main_screen

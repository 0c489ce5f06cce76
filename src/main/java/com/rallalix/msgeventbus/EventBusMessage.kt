/*
 * Event types for the bus: showSessionExpiredDialog is one shared object, while UpdateChat is a
 * class.
 */
package com.rallalix.msgeventbus

/**
 * Messages posted on the EventBus.
 */
class EventBusMessage {
    object showSessionExpiredDialog

    class UpdateChat
}

/*
 * Each subclass picks which user field EditTextFieldViewModel overwrites. All carry a title and
 * value, and Serializable lets an instance be passed as serialized data.
 */
package com.rallalix.ui.edit_simple_text_field_profile

import java.io.Serializable

sealed class EditType( val title: Int, val value: String?): Serializable {
    class Name( title: Int, value: String?): EditType(title, value)
    class Surname( title: Int, value: String?): EditType(title, value)
    class Email(title: Int, value: String?): EditType(title, value)
    class WorkEmail(title: Int, value: String?): EditType(title, value)
    class Rac(title: Int, value: String?): EditType(title, value)
}

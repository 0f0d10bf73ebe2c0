package app.classes

// A class the user can select; id is the class's id on the rooms services
data class ClassItem(val id: String, val name: String)

package formrepository

// A menu section's items; [remote] is the section's data source on the server
class FormSectionRepository(@JvmField val remote: Any)

package recycler

/**
 * An item of a list as SqliteSupportBase's measureItem takes it; nothing in the first commit reads
 * a member of it, so it declares none.
 */
interface ListItem

package imaging

/** Where an image is loaded from. */
interface ImageSource

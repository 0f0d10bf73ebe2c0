package requests

/** Where an upload request goes. */
interface RequestTarget

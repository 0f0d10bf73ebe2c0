package model

/** A class tab entry of the rooms menu (the tab list's models.Post). */
typealias Post = models.Post

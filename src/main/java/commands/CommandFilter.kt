package commands

/**
 * Which of a socket's commands go out on welcome: the first one is sent elsewhere (on open for a
 * query socket, by index check otherwise), so only the later ones pass here.
 */
object CommandFilter {
    fun shouldSend(index: Int): Boolean = index > 0
}

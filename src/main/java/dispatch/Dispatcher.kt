package dispatch

/** App-wide dispatcher, created once with the application. */
class Dispatcher

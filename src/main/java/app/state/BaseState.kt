package app.state

// An action or state a screen hands to its view model
abstract class BaseState

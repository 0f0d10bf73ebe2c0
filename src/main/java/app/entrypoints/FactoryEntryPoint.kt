package app.entrypoints

/** Marks a component the view-model scope's factories are reached through. */
interface FactoryEntryPoint

package app.di

import app.chat.usecase.SendMessageUseCase
import threads.CreateChatThreadUseCase

// The chat use cases the view-model scope builds on the singleton chat repository.

fun AppComponent.Companion.createMessageUseCases(module: AppComponent) =
    CreateChatThreadUseCase(module.chatRepositoryProvider.get())

fun AppComponent.Companion.createSendMessageUseCase(module: AppComponent) =
    SendMessageUseCase(module.chatRepositoryProvider.get())

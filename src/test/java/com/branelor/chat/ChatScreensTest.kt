package com.branelor.chat

import android.os.Looper
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.signIn
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.chat.ui.senderbox.sendButton
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = AppTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = AppTestSupport.stopServer()
    }

    /**
     * Signed in, a click on the Messages tab opens the thread list, which shows the user's seeded threads
     * and, for a last message of a day ago at 16:05, its time on the 12-hour clock with its mark.
     */
    @Test
    fun messagesTabListsTheThreads() {
        val zone = java.time.ZoneId.systemDefault()
        var sent = java.time.LocalDate.now(zone).minusDays(1).atTime(16, 5).atZone(zone)
        if (java.time.Duration.between(sent, java.time.ZonedDateTime.now(zone)).toHours() < 24) sent = sent.minusDays(1)
        val threads = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads", null)).asJsonObject
        threads.getAsJsonArray("chat_threads")[0].asJsonObject.getAsJsonObject("lastMessageSent").addProperty("createdAt", sent.toInstant().toString())
        AppTestSupport.request("PUT", "chat/threads", threads.toString())
        // The thread's own record says the same, as the opened list refreshes the latest thread from it
        val t1 = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t1", null)).asJsonObject
        t1.getAsJsonObject("lastMessageSent").addProperty("createdAt", sent.toInstant().toString())
        AppTestSupport.request("PUT", "chat/threads/t1", t1.toString())
        val activity = signIn()
        // Signing in stored the chat's endpoints (GET dns_settings) where the chat's Retrofit reads them
        waitFor { app.state.AppPreferences(activity.application).getString("chat_url", null).isNotEmpty() }
        assertEquals("https://chat-api.services.app.example/", app.state.AppPreferences(activity.application).getString("chat_url", null))
        activity.findViewById<View>(R.id.messagesFragment).performClick()
        waitFor { screen(activity) is MessagesListFragment }
        val list = screen(activity) as MessagesListFragment
        waitFor { textsOf(list.requireView()).containsAll(listOf("Biology project group", "Field trip questions")) }
        val texts = textsOf(list.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Biology project group", "Field trip questions", "Slides are due Friday", "4:05 PM")))
    }

    /** Signed in, opens the Messages tab (unless open) and the thread row titled [title]; returns the thread screen. */
    private fun openThread(activity: MainActivity, title: String): MessagesThreadFragment {
        if (screen(activity) !is MessagesListFragment) activity.findViewById<View>(R.id.messagesFragment).performClick()
        waitFor { (screen(activity) as? MessagesListFragment)?.view?.let { title in textsOf(it) } == true }
        val list = screen(activity) as MessagesListFragment
        var row = AppTestSupport.viewWithText(list.requireView(), title)
        while ((row.parent as View).id != R.id.recyclerView) row = row.parent as View
        row.performClick()
        var thread: MessagesThreadFragment? = null
        waitFor {
            val sheet = list.childFragmentManager.fragments.filterIsInstance<NotificationCenterMessagesBottomSheet>().firstOrNull()
            thread = sheet?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? MessagesThreadFragment
            thread?.view != null
        }
        return thread!!
    }

    /** A thread row of the Messages list opens the thread, which shows its seeded messages. */
    @Test
    fun threadShowsItsMessages() {
        val thread = openThread(signIn(), "Biology project group")
        val seeded = listOf("Bring your notes on cells", "I will make the title slide", "Slides are due Friday")
        waitFor { textsOf(thread.requireView()).containsAll(seeded) }
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), texts.containsAll(seeded))
    }

    /** A message typed in the thread and sent is held by the server and shown in the thread. */
    @Test
    fun sentMessageIsHeldAndShown() {
        val thread = openThread(signIn(), "Field trip questions")
        waitFor { "Do we need a packed lunch?" in textsOf(thread.requireView()) }
        val senderBox = thread.requireView().findViewById<SenderCenterBox>(R.id.senderView)
        senderBox.inputField.setText("Is the museum open on Monday?")
        senderBox.sendButton.performClick()
        waitFor { "Is the museum open on Monday?" in textsOf(thread.requireView()) }
        // The server holds it among the thread's messages
        val held = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t2/messages", null))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject.get("content").asString }
        assertTrue(held.toString(), held.containsAll(listOf("Is the museum open on Monday?", "Do we need a packed lunch?")))
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Is the museum open on Monday?", "Do we need a packed lunch?")))
    }

    /** A long press on a message opens its options; Translate shows the message in the device's language. */
    @Test
    fun translateShowsTheTranslatedText() {
        val thread = openThread(signIn(), "Field trip questions")
        waitFor { "La entrada del museo es gratis." in textsOf(thread.requireView()) }
        chooseOption(thread, "La entrada del museo es gratis.", "Translate")
        waitFor { "Museum entry is free." in textsOf(thread.requireView()) }
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), "Museum entry is free." in texts && "La entrada del museo es gratis." !in texts)
        assertEquals("Translating…", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /**
     * A thread whose server data asks for the translate banner shows it. Its accept shows the thread's messages
     * translated and the server holds the user's setting; asked again, its "Close" hides it and the server asks no more.
     */
    @Test
    fun translateBannerTranslatesTheThread() {
        val activity = signIn()
        var thread = openThread(activity, "Exchange visit")
        fun banner() = thread.requireView().findViewById<View>(com.branelor.chat.R.id.translateBanner)
        waitFor { banner().visibility == View.VISIBLE && "El autobús sale a las ocho." in textsOf(thread.requireView()) }
        AppTestSupport.viewWithText(thread.requireView(), "Translate this conversation").performClick()
        waitFor { "The bus leaves at eight." in textsOf(thread.requireView()) }
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), "The bus leaves at eight." in texts && "El autobús sale a las ocho." !in texts && banner().visibility == View.GONE)
        val sam = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t4", null)).asJsonObject
            .getAsJsonArray("participants").first { it.asJsonObject.get("userId").asString == "1" }.asJsonObject
        assertTrue(sam.toString(), sam.get("translateMessages").asBoolean)
        // Asked again: the thread is left (back) and opened anew, and the banner's Close is tapped
        AppTestSupport.request("PUT", "chat/threads/t4", """{"showTranslateBanner": true}""")
        val sheet = thread.parentFragment!!.parentFragment!!
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) {
            (sheet as NotificationCenterMessagesBottomSheet).dialog!!.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
        }
        waitFor { !sheet.isAdded }
        thread = openThread(activity, "Exchange visit")
        waitFor { banner().visibility == View.VISIBLE }
        AppTestSupport.viewWithText(thread.requireView(), "Close").performClick()
        waitFor { "\"showTranslateBanner\":false" in AppTestSupport.request("GET", "chat/threads/t4", null) }
        assertTrue(banner().visibility == View.GONE)
    }

    /** Opens thread [title], picks Report in the options of its message [text] and returns the report form's view. */
    private fun openReportForm(title: String, text: String): View {
        val thread = openThread(signIn(), title)
        waitFor { text in textsOf(thread.requireView()) }
        chooseOption(thread, text, "Report")
        val host = thread.parentFragment!!
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? com.branelor.chat.ui.ReportMessageFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Report in a message's options opens the report form; a reason sent flags the message on the server with that reason. */
    @Test
    fun reportedMessageIsHeldByTheServer() {
        val report = openReportForm("Field trip questions", "La entrada del museo es gratis.")
        report.findViewById<android.widget.RadioButton>(R.id.reportReasonOne).performClick()
        report.findViewById<View>(R.id.reportSubmitButton).performClick()
        waitFor { "flagged" in runCatching { AppTestSupport.request("GET", "chat/threads/t2/messages/m22/flag", null) }.getOrDefault("") }
        val flag = AppTestSupport.request("GET", "chat/threads/t2/messages/m22/flag", null)
        assertTrue(flag, flag.contains("\"flagged\":\"true\"") && flag.contains("\"reason\":\"INAPPROPRIATE\""))
    }

    /** The report form names its four reasons; a report the server refuses shows the report's failure message. */
    @Test
    fun refusedReportShowsItsFailure() {
        val report = openReportForm("Science fair team", "Here is the poster draft")
        assertEquals(listOf("Inappropriate", "Bullying", "Spam", "Other"), textsOf(report.findViewById(R.id.reportReasons)))
        AppTestSupport.request("PUT", "chat/threads/t3", """{"refusesPosts": true}""")
        try {
            report.findViewById<android.widget.RadioButton>(R.id.reportReasonThree).performClick()
            report.findViewById<View>(R.id.reportSubmitButton).performClick()
            waitFor { report.rootView.findViewById<android.widget.TextView?>(com.google.android.material.R.id.snackbar_text) != null }
        } finally {
            AppTestSupport.request("PUT", "chat/threads/t3", """{"refusesPosts": false}""")
        }
        val shown = report.rootView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        assertEquals("The message could not be reported. Please try again.", shown)
    }

    /** The text field's record control opens the recorder; a recording sent is uploaded and sent as a message. */
    @Test
    fun recordedAudioMessageIsSent() {
        val activity = signIn()
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val thread = openThread(activity, "Biology project group")
        waitFor { "Slides are due Friday" in textsOf(thread.requireView()) }
        val senderBox = thread.requireView().findViewById<SenderCenterBox>(R.id.senderView)
        val field = senderBox.inputField
        val tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, field.right.toFloat() - 1, 1f, 0)
        field.dispatchTouchEvent(tap)
        var recorder: com.branelor.chat.ui.RecordAudioMessageFragment? = null
        waitFor {
            recorder = thread.parentFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.RecordAudioMessageFragment>().firstOrNull()
            recorder?.view != null
        }
        val sheet = recorder!!.requireView()
        sheet.findViewById<View>(R.id.recordAudioRecordToggle).performClick()
        waitFor { recorder!!.audioPath.isNotEmpty() }
        sheet.findViewById<View>(R.id.recordAudioRecordToggle).performClick()
        // What the microphone recorded (Robolectric's MediaRecorder writes no file)
        java.io.File(recorder!!.audioPath).writeBytes(ByteArray(48) { it.toByte() })
        sheet.findViewById<View>(R.id.recordAudioSend).performClick()
        waitFor { thread.viewModel.selectedAttachmentsFlow.value.orEmpty().isNotEmpty() }
        senderBox.sendButton.performClick()
        val name = java.io.File(recorder!!.audioPath).name
        waitFor { name in AppTestSupport.request("GET", "chat/threads/t1/messages", null) }
        val sent = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t1/messages", null))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }
            .first { m -> m.getAsJsonArray("attachments")?.any { it.asJsonObject.get("fileName").asString == name } == true }
        val attachment = sent.getAsJsonArray("attachments").single().asJsonObject
        val stored = AppTestSupport.request("GET", attachment.get("url").asString.substringAfter("/uploads/").let { "uploads/$it" }, null)
        assertEquals(stored, 48, com.google.gson.JsonParser.parseString(stored).asJsonObject.get("size")?.asInt)
    }

    /** An image picked with the attach button goes through the image editor, is uploaded to its presigned url and sent with the message. */
    @Test
    fun attachedImageIsUploadedAndSent() {
        val activity = signIn()
        val thread = openThread(activity, "Biology project group")
        waitFor { "Slides are due Friday" in textsOf(thread.requireView()) }
        val senderBox = thread.requireView().findViewById<SenderCenterBox>(R.id.senderView)
        senderBox.findViewById<View>(R.id.attachButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The file the user picks
        val picked = java.io.File(activity.filesDir, "cell-diagram.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        // The picked image opens in the image editor, whose Done hands it back
        shadowOf(Looper.getMainLooper()).idle()
        val editing = shadowOf(activity).nextStartedActivityForResult
        assertEquals(com.branelor.imageeditor.ImageEditorActivity::class.java.name, editing.intent.component?.className)
        val editor = org.robolectric.Robolectric.buildActivity(com.branelor.imageeditor.ImageEditorActivity::class.java, editing.intent).setup().get()
        editor.binding!!.done.performClick()
        shadowOf(activity).receiveResult(editing.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitFor { thread.viewModel.selectedAttachmentsFlow.value.orEmpty().isNotEmpty() }
        senderBox.inputField.setText("Here is the cell diagram")
        senderBox.sendButton.performClick()
        waitFor { "Here is the cell diagram" in AppTestSupport.request("GET", "chat/threads/t1/messages", null) }
        val sent = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t1/messages", null))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }.first { it.get("content").asString == "Here is the cell diagram" }
        val attachment = sent.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("cell-diagram.png", attachment.get("fileName").asString)
        // The file's bytes were PUT to the attachment's url on the server
        val stored = AppTestSupport.request("GET", attachment.get("url").asString.substringAfter("/uploads/").let { "uploads/$it" }, null)
        assertEquals(64, com.google.gson.JsonParser.parseString(stored).asJsonObject.get("size").asInt)
        waitFor { "Here is the cell diagram" in textsOf(thread.requireView()) }
        assertTrue(textsOf(thread.requireView()).contains("Here is the cell diagram"))
    }

    /** A message's attachment opens the attachment viewer's host on that attachment. */
    @Test
    fun attachmentOpensTheViewer() {
        val activity = signIn()
        val thread = openThread(activity, "Biology project group")
        waitFor { "cell-notes.pdf" in textsOf(thread.requireView()) }
        var row = AppTestSupport.viewWithText(thread.requireView(), "cell-notes.pdf")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.branelor.attachments.AttachmentPreviewActivity::class.java.name, started.component?.className)
        val viewer = org.robolectric.Robolectric.buildActivity(com.branelor.attachments.AttachmentPreviewActivity::class.java, started).setup().get()
        waitFor { viewer.findViewById<androidx.appcompat.widget.Toolbar?>(R.id.attachment_viewer_toolbar)?.title == "cell-notes.pdf" }
        assertEquals("cell-notes.pdf", viewer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.attachment_viewer_toolbar).title)
    }

    /** Message details in an own message's options list who has seen it: the participant who read the thread after it was sent. */
    @Test
    fun messageDetailsListWhoHasSeenIt() {
        val thread = openThread(signIn(), "Field trip questions")
        waitFor { "Do we need a packed lunch?" in textsOf(thread.requireView()) }
        chooseOption(thread, "Do we need a packed lunch?", "Message details")
        val host = thread.parentFragment!!
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment)?.view != null }
        // The "seen by" list opens with its arrow
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(com.branelor.chat.R.id.threadDetailsSeenArrow).performClick()
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment)?.view?.let { "Lee Okafor" in textsOf(it) } == true }
        val details = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val texts = textsOf(details)
        assertTrue(texts.toString(), "Do we need a packed lunch?" in texts && "Lee Okafor" in texts)
    }

    /** A message the user flagged offers "Report retracted" in its options; the remove-flag sheet takes the flag off on the server. */
    @Test
    fun flaggedMessageIsUnflagged() {
        val thread = openThread(signIn(), "Science fair team")
        waitFor { "Whoever is late does all the glueing" in textsOf(thread.requireView()) }
        chooseOption(thread, "Whoever is late does all the glueing", "Report retracted")
        var sheet: com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog? = null
        waitFor {
            sheet = thread.childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog>().firstOrNull()
            sheet?.view != null
        }
        AppTestSupport.viewWithText(sheet!!.requireView(), "Remove flag").performClick()
        waitFor { "\"flagged\":\"false\"" in AppTestSupport.request("GET", "chat/threads/t3/messages/m33/flag", null) }
        assertTrue(AppTestSupport.request("GET", "chat/threads/t3/messages/m33/flag", null).contains("\"flagged\":\"false\""))
    }

    /** The app rebuilt from its saved state (as after a rotation) while the remove-flag sheet is open starts again. */
    @Test
    fun theAppIsRebuiltWhileTheRemoveFlagSheetIsOpen() {
        val activity = signIn()
        val thread = openThread(activity, "Science fair team")
        waitFor { "Whoever is late does all the glueing" in textsOf(thread.requireView()) }
        chooseOption(thread, "Whoever is late does all the glueing", "Report retracted")
        waitFor { thread.childFragmentManager.fragments.any { it is com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog && it.view != null } }
        val state = android.os.Bundle()
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        val rebuilt = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        waitFor { host(rebuilt).navController.currentDestination != null }
        assertEquals(R.id.homeFragment, host(rebuilt).navController.currentDestination?.id)
    }

    /** A long press on the message showing [text] in [thread] opens its options sheet; [option] is tapped there. */
    private fun chooseOption(thread: MessagesThreadFragment, text: String, option: String) {
        var message = AppTestSupport.viewWithText(thread.requireView(), text)
        while (!message.isLongClickable) message = message.parent as View
        message.performLongClick()
        waitFor { thread.childFragmentManager.fragments.any { it is MessageOptionsBottomSheetDialog && it.view != null } }
        val options = thread.childFragmentManager.fragments.filterIsInstance<MessageOptionsBottomSheetDialog>().first()
        AppTestSupport.viewWithText(options.requireView(), option).performClick()
    }

    /**
     * In the open [thread], [text] is sent while the thread refuses messages: it shows as failed, and
     * a tap on its status opens the failed-message sheet, returned once the thread takes messages again.
     */
    private fun failedMessageSheet(thread: MessagesThreadFragment, text: String): View {
        AppTestSupport.request("PUT", "chat/threads/t1", """{"refusesPosts": true}""")
        val senderBox = thread.requireView().findViewById<SenderCenterBox>(R.id.senderView)
        senderBox.inputField.setText(text)
        senderBox.sendButton.performClick()
        waitFor { textsOf(thread.requireView()).containsAll(listOf(text, "Failed to send")) }
        AppTestSupport.request("PUT", "chat/threads/t1", """{"refusesPosts": false}""")
        AppTestSupport.viewWithText(thread.requireView(), "Failed to send").performClick()
        var sheet: com.branelor.chat.ui.MessageFailedBottomSheetDialog? = null
        waitFor {
            sheet = thread.childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.MessageFailedBottomSheetDialog>().firstOrNull()
            sheet?.view != null
        }
        return sheet!!.requireView()
    }

    /** A message the server refused shows as failed; its "Try again" sends it once the server takes messages again. */
    @Test
    fun failedMessageIsResent() {
        val thread = openThread(signIn(), "Biology project group")
        waitFor { "Slides are due Friday" in textsOf(thread.requireView()) }
        var card = AppTestSupport.viewWithText(failedMessageSheet(thread, "Can we meet at noon?"), "Try again")
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        waitFor { "Can we meet at noon?" in AppTestSupport.request("GET", "chat/threads/t1/messages", null) }
        waitFor { textsOf(thread.requireView()).let { "Can we meet at noon?" in it && "Failed to send" !in it } }
        val held = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t1/messages", null))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject.get("content").asString }
        assertTrue(held.toString(), "Can we meet at noon?" in held)
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), "Can we meet at noon?" in texts && "Failed to send" !in texts)
    }

    /** "Delete message" in a failed message's sheet takes it out of the thread; the server never had it. */
    @Test
    fun failedMessageIsDeleted() {
        val thread = openThread(signIn(), "Biology project group")
        waitFor { "Slides are due Friday" in textsOf(thread.requireView()) }
        var card = AppTestSupport.viewWithText(failedMessageSheet(thread, "Ignore this one"), "Delete message")
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        waitFor { "Ignore this one" !in textsOf(thread.requireView()) }
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), "Ignore this one" !in texts && "Failed to send" !in texts && "Slides are due Friday" in texts)
        assertTrue("Ignore this one" !in AppTestSupport.request("GET", "chat/threads/t1/messages", null))
    }

    /** A message another participant posts to the open thread arrives over the chat socket and is shown. */
    @Test
    fun messagePostedByAnotherParticipantArrives() {
        fun subscribed() = runCatching { AppTestSupport.request("GET", "chat/threads/t2/subscribers", null) }.getOrDefault("")
            .split("\"1\"").size - 1
        val before = subscribed()
        val thread = openThread(signIn(), "Field trip questions")
        waitFor { "Do we need a packed lunch?" in textsOf(thread.requireView()) && subscribed() > before }
        AppTestSupport.request(
            "POST", "chat/threads/t2/messages",
            """{"chatThreadId": "t2", "content": "Bring a rain jacket too", "createdBy": {"id": "p4", "userId": "3", "firstName": "Lee", "lastName": "Okafor"}, "isFlagged": false, "messageType": "MESSAGE_TYPE_DEFAULT", "visibility": "VISIBILITY_VISIBLE", "attachments": []}"""
        )
        waitFor { "Bring a rain jacket too" in textsOf(thread.requireView()) }
        val texts = textsOf(thread.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Bring a rain jacket too", "Do we need a packed lunch?")))
    }

    /** With an own message's details open, another participant's read arriving over the chat socket moves them from "sent to" to "seen by". */
    @Test
    fun readByAnotherParticipantArrivesInMessageDetails() {
        fun subscribed() = runCatching { AppTestSupport.request("GET", "chat/threads/t1/subscribers", null) }.getOrDefault("")
            .split("\"1\"").size - 1
        val before = subscribed()
        val thread = openThread(signIn(), "Biology project group")
        waitFor { "I will make the title slide" in textsOf(thread.requireView()) && subscribed() > before }
        chooseOption(thread, "I will make the title slide", "Message details")
        val host = thread.parentFragment!!
        fun listed(list: Int) = (host.childFragmentManager.primaryNavigationFragment as? com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment)
            ?.view?.findViewById<View>(list)?.let { textsOf(it) }.orEmpty()
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment)?.view != null }
        // Both lists open with their arrows
        val details = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        details.findViewById<View>(com.branelor.chat.R.id.threadDetailsSeenArrow).performClick()
        details.findViewById<View>(com.branelor.chat.R.id.threadDetailsSentArrow).performClick()
        waitFor { "Dana Reyes" in listed(com.branelor.chat.R.id.threadDetailsSentList) }
        assertTrue("Dana Reyes" !in listed(com.branelor.chat.R.id.threadDetailsSeenList))
        // Dana reads the thread after the message was sent (2026-12-14T15:40:00Z)
        AppTestSupport.request("PUT", "chat/2/threads/t1/participant", """{"lastMessageReadAt": 1797264000000}""")
        waitFor { "Dana Reyes" in listed(com.branelor.chat.R.id.threadDetailsSeenList) }
        assertTrue(listed(com.branelor.chat.R.id.threadDetailsSeenList).toString(), "Dana Reyes" in listed(com.branelor.chat.R.id.threadDetailsSeenList))
    }
}

/*
 * Drives the chat screen end to end under Robolectric against a local ChatServer on a free port.
 * open() builds a ChatController, waits for its load callback and places the returned fragment in
 * a fresh container; send() then types into the input and fires the send action. Networking runs
 * off the main thread, so every check goes through await, which idles the main looper and polls a
 * supplier until it returns non-null. userSaid and shows return null until their condition holds
 * for that reason. The chat field holds the current controller so the @After method can destruct
 * it before stopping the server.
 */
package com.daldario.cloud.integration.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.structure.controller.ChatController;
import com.daldario.cloud.ui.structure.controller.ChatLoadResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.chat.ChatServer;

/** The chat as the app opens it (LoginActivity), against the chat stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessengerChatTest {

    /**
     * Started when the test instance is built, so each test method gets its own server. Port 0
     * lets the OS pick a free port, and startServer rethrows the checked IOException unchecked so
     * the initializer need not handle it.
     */
    private final ChatServer server = startServer();
    /**
     * setup() takes this plain activity through create, start and resume. It hosts the chat
     * fragment and supplies both the fragment manager and the application context for the builder.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Replaced by each open(). stop() destructs only the last controller, so the second test
     * destructs the first one itself before reopening.
     */
    private ChatController chat;

    @After
    public void stop() {
        // Null when a test failed before open() built a controller.
        if (chat != null) chat.destruct();
        server.stop();
    }

    @Test
    public void theUserTalksWithTheAgentThroughTheChatFragment() {
        View window = open();
        send(window, "Where can I park tonight?");
        // Waits until the server holds this text as an Outbound message, i.e. one the user sent.
        await("the message on the server", () -> userSaid("Where can I park tonight?"));

        // These are server-side events for the agent account the chat was opened with. They reach
        // the app over the network, hence the wait that follows.
        server.reply("help-desk", "The north lot is open until 2 am.");
        server.offer("help-desk", "Shall I reserve a space?", "Yes please", "No thanks");
        await("the reply and the options in the chat", () -> shows(window,
                "The north lot is open until 2 am.", "Shall I reserve a space?", "Yes please", "No thanks"));
    }

    @Test
    public void aKeptSessionComesBackWithItsHistoryAndOnceTheAgentEndsItANewOneCanStart() {
        View window = open();
        send(window, "I lost my ticket");
        await("the message on the server", () -> userSaid("I lost my ticket"));
        server.reply("help-desk", "Please pay at the exit machine.");
        await("the reply", () -> shows(window, "Please pay at the exit machine."));

        // Tearing the controller down and opening again with the same account must bring back the
        // kept session, so the reopened window has to show both sides of the earlier exchange.
        chat.destruct();
        View reopened = open();
        await("the history", () -> shows(reopened, "I lost my ticket", "Please pay at the exit machine."));
        server.end("help-desk");
        await("the end of the conversation", () -> shows(reopened, "The conversation has ended.", "Start new"));
        // Clicks the view with id custom_button in the reopened window; the next send is expected
        // to go into a fresh session.
        reopened.findViewById(R.id.custom_button).performClick();
        send(reopened, "Hello again");
        await("the message in a new session", () -> userSaid("Hello again"));
        // Expects exactly one message for the agent after the restart, so none of the ended
        // session's messages may count toward the new one.
        assertEquals(1, server.messages("help-desk").size());
    }

    /** Opens the chat as LoginActivity does and returns its window. */
    private View open() {
        // A fresh container with a generated id replaces the activity's content on every open, so
        // a reopened chat does not land in the old fragment's container.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        MessengerAccount account = new MessengerAccount("help-desk", server.domain());
        account.setLogging(true);
        AtomicReference<ChatLoadResponse> loaded = new AtomicReference<>();
        // The callback commits the fragment only when loading succeeded. On an error nothing is
        // shown, and the assertNull below fails, with the response left in loaded.
        chat = new ChatController.Builder(activity.getApplicationContext()).build(account, response -> {
            loaded.set(response);
            if (response.getError() == null) {
                activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), response.getFragment(), "chat").commit();
            }
        });
        // loaded::get stays null until the callback runs, so await keeps idling the main looper
        // until then.
        await("the chat to load", loaded::get);
        assertNull(loaded.get().getError());
        assertNotNull(loaded.get().getFragment());
        // requireView throws if the fragment has no view yet.
        return loaded.get().getFragment().requireView();
    }

    private static void send(View window, String text) {
        // Both findViewById returning null and a hidden input keep await polling, so typing never
        // goes into a view the user could not see.
        TextView input = await("the input", () -> shown(window.findViewById(R.id.input_view)));
        input.setText(text);
        // Sends through the editor action, as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private ChatServer.Message userSaid(String text) {
        // Returns null when there is no match, as await expects. findFirst takes the earliest
        // matching Outbound message.
        return server.messages("help-desk").stream()
                .filter(m -> m.direction.equals("Outbound") && m.text.equals(text)).findFirst().orElse(null);
    }

    private static ChatServer startServer() {
        try {
            return new ChatServer(0).start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the value is there (the network works on its own threads). */
    private static <T> T await(String what, Supplier<T> value) {
        // A 20 second wall-clock deadline. Each pass idles the main looper, checks the value, then
        // sleeps 20 ms so the background threads can progress.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // fail throws AssertionError, so the null return after it is never reached.
        fail("waited in vain for " + what);
        return null;
    }

    private static <V extends View> V shown(V view) {
        // Maps "not shown" to null so the result can drive await. isShown also requires every
        // ancestor to be visible and the view to be attached.
        return view != null && view.isShown() ? view : null;
    }

    /** true when the window shows all the texts, else null (for await) */
    private static Boolean shows(View window, String... texts) {
        // Returns Boolean rather than boolean so the negative case can be null. containsAll
        // ignores order and count, so a text expected twice passes with a single copy on screen.
        return texts(window).containsAll(List.of(texts)) ? true : null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so the recursion stops there, and a null root
        // gives an empty list.
        if (view == null || view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

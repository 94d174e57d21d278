/*
 * Tests the in-app chat opened from Login, Signup and Account help, against a local ChatServer.
 * chatOn starts a new server for each test and points the app at it through remoteconfig system
 * properties; chatOff clears them, restores the default locale and stops the server, so no test
 * sees another's chat. A chat window is the fragment tagged "chat" once its input view is shown.
 * Messages are typed into that input and sent with the keyboard's send action. Results are checked
 * on the server through chat.messages(DEPLOYMENT), or on screen by searching the shown TextViews.
 * Every wait goes through until with a condition, since replies and fragments appear later than
 * the tap that asks for them.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import static io.frameview.hangtag.httry1.AppHost.back;
import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static io.frameview.hangtag.httry1.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.chat.ChatServer;

/** The chat jobs: the chat opened from Login, Signup and Account help, against the chat stand-in. */
@RunWith(AppTestRunner.class)
public class ChatJobsTest {

    /**
     * Used both as the deployment id given to the app and as the key the server's messages are
     * read and sent under, so the two always match.
     */
    private static final String DEPLOYMENT = "hangtag-help";
    /**
     * Taken when the test object is made, so chatOff can restore it after the Canadian-French test
     * changes the default.
     */
    private final Locale locale = Locale.getDefault();
    private ChatServer chat;

    /** Remote Config turns the chat on and points it at the stand-in. */
    @Before
    public void chatOn() throws Exception {
        // The server is started before the properties are set, because the domain given to the app
        // is read from the running server.
        chat = new ChatServer(0).start();
        System.setProperty("remoteconfig.KEY_CHAT_SYSTEM_ENABLED", "true");
        System.setProperty("remoteconfig.KEY_CHAT_SYSTEM_DOMAIN", chat.domain());
        System.setProperty("remoteconfig.KEY_CHAT_SYSTEM_DEPLOYMENT_ID", DEPLOYMENT);
    }

    @After
    public void chatOff() {
        System.clearProperty("remoteconfig.KEY_CHAT_SYSTEM_ENABLED");
        System.clearProperty("remoteconfig.KEY_CHAT_SYSTEM_DOMAIN");
        System.clearProperty("remoteconfig.KEY_CHAT_SYSTEM_DEPLOYMENT_ID");
        Locale.setDefault(locale);
        chat.stop();
    }

    /** From the launcher through Splash's log in (or join) button to its screen. */
    private static <T extends AppCompatActivity> T fromSplash(int button, Class<T> screen) {
        // Same route as sign-up: the Splash button, control back to intro, then the requested
        // screen is reached from intro.
        IntroActivity intro = launch(IntroActivity.class);
        SplashActivity splash = next(intro, SplashActivity.class);
        tap(splash, button);
        back(intro, splash);
        return next(intro, screen);
    }

    /** A complete account logged in on this device, from the launcher to the map and its Account menu. */
    private static AccountActivity account(String email) throws Exception {
        AppHost.signedIn(email, true);
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        Shadows.shadowOf(map).clickMenuItem(R.id.action_account);
        return next(map, AccountActivity.class);
    }

    /** Taps the chat control the screen shows and returns the chat window once its input is ready. */
    private static View openChat(AppCompatActivity screen, int control) {
        // The control must be shown before it is tapped, so a hidden chat entry fails here with a
        // clear assertion rather than in the wait.
        assertTrue(screen.findViewById(control).isShown());
        tap(screen, control);
        return chatWindow(screen);
    }

    private static View chatWindow(AppCompatActivity screen) {
        // The fragment may not exist yet, or may have no view yet, so both are checked before
        // looking for the input, and the wait holds until that input is shown.
        until(() -> {
            Fragment chat = screen.getSupportFragmentManager().findFragmentByTag("chat");
            View input = chat == null || chat.getView() == null ? null : chat.getView().findViewById(com.daldario.cloud.ui.R.id.input_view);
            return input != null && input.isShown();
        });
        // Once the wait holds, the fragment and its view exist, so requireView returns the chat
        // window.
        return screen.getSupportFragmentManager().findFragmentByTag("chat").requireView();
    }

    private static void send(View window, String text) {
        TextView input = window.findViewById(com.daldario.cloud.ui.R.id.input_view);
        input.setText(text);
        // The message goes out through the editor action, as from the keyboard's send key; setting
        // the text only fills the field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private boolean userSaid(String text) {
        // Only messages whose direction is Outbound and whose text matches exactly count.
        return chat.messages(DEPLOYMENT).stream().anyMatch(m -> m.direction.equals("Outbound") && m.text.equals(text));
    }

    /** Taps the control that shows the text. */
    private static void tapText(View window, String text) {
        // The matching TextView may sit inside a clickable row, so the walk climbs to the first
        // clickable ancestor and clicks that.
        View view = find(window, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose text equals the string
        // exactly. contentEquals compares against the CharSequence, so styled text still matches,
        // and hidden views are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The instanceof test in the loop condition ends leaf views at once, so they fall through
        // to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * True only when every text is found on screen; with no texts given it returns true.
     */
    private static boolean shows(View window, String... texts) {
        for (String text : texts) {
            if (find(window, text) == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void accountsHelpRowOpensTheChat() throws Exception {
        AccountActivity account = account("helpchat@hangtag.test");
        View window = openChat(account, R.id.account_help);
        until(() -> shows(window, "Send a message to start the conversation."));
    }

    @Test
    public void aMessageSentFromSignupsChatReachesTheChatServer() {
        SignupActivity signup = fromSplash(R.id.joinHangTagBtn, SignupActivity.class);
        send(openChat(signup, R.id.chat_invitation_view), "How do I sign up?");
        until(() -> userSaid("How do I sign up?"));
    }

    @Test
    public void theAgentsTypingReplyAndOptionsShowAndAChosenOptionIsSent() {
        LoginActivity login = fromSplash(R.id.signInBtn, LoginActivity.class);
        View window = openChat(login, R.id.chatButton);
        send(window, "I forgot my password");
        until(() -> userSaid("I forgot my password"));
        // The agent's typing is signalled on the server, and the test then waits for the typing
        // indicator to show in the window.
        chat.typing(DEPLOYMENT, 5000);
        until(() -> window.findViewById(com.daldario.cloud.ui.R.id.agent_typing_indicator_view) != null
                && window.findViewById(com.daldario.cloud.ui.R.id.agent_typing_indicator_view).isShown());
        chat.offer(DEPLOYMENT, "Shall I send a reset code?", "Yes please", "No thanks");
        until(() -> shows(window, "Shall I send a reset code?", "Yes please", "No thanks"));
        tapText(window, "Yes please");
        // The chosen option comes back to the server in the message's payload, not its text.
        until(() -> chat.messages(DEPLOYMENT).stream().anyMatch(m -> "Yes please".equals(m.payload)));
    }

    @Test
    public void theChatClosedAndOpenedAgainShowsTheEarlierMessages() {
        LoginActivity login = fromSplash(R.id.signInBtn, LoginActivity.class);
        View window = openChat(login, R.id.chatButton);
        send(window, "I lost my ticket");
        until(() -> userSaid("I lost my ticket"));
        chat.reply(DEPLOYMENT, "Please pay at the exit machine.");
        until(() -> shows(window, "Please pay at the exit machine."));
        // Closing hides chatLayout; reopening must reload both the user's message and the agent's
        // reply from the earlier conversation.
        tap(login, R.id.closeButton);
        assertEquals(View.GONE, login.findViewById(R.id.chatLayout).getVisibility());
        View reopened = openChat(login, R.id.chatButton);
        until(() -> shows(reopened, "I lost my ticket", "Please pay at the exit machine."));
    }

    /** The user pulls the list down from its first message. */
    private static void pullAtTheTop(RecyclerView list) {
        // Scrolls to the top, drags from a third of the height 100 pixels down (e.g. a 900-high
        // list: from y 300 to 400), then scrolls to the top again. The settles let layout and any
        // load finish between steps.
        list.scrollToPosition(0);
        AppHost.settle();
        long now = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        int y = list.getHeight() / 3;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + 100, 0));
        AppHost.settle();
        list.scrollToPosition(0);
        AppHost.settle();
    }

    @Test
    public void aHistoryLongerThanAPageLoadsItsEarlierMessagesWhenPulledAtTheTop() {
        LoginActivity login = fromSplash(R.id.signInBtn, LoginActivity.class);
        View window = openChat(login, R.id.chatButton);
        send(window, "Start");
        until(() -> userSaid("Start"));
        // "Start" and these 30 replies make 31 messages in the conversation.
        for (int i = 1; i <= 30; i++) {
            chat.reply(DEPLOYMENT, "Line " + i);
        }
        until(() -> shows(window, "Line 30"));
        tap(login, R.id.closeButton);
        RecyclerView list = openChat(login, R.id.chatButton).findViewById(com.daldario.cloud.ui.R.id.chatRecyclerView);
        until(() -> shows(list, "Line 30"));
        list.scrollToPosition(0);
        AppHost.settle();
        assertTrue(shows(list, "Line 6") && !shows(list, "Line 5"));
        pullAtTheTop(list);
        until(() -> shows(list, "Start", "Line 1"));
        // the date, the conversation's start and its 31 messages, each once
        assertEquals(33, list.getAdapter().getItemCount());
    }

    @Test
    public void theAgentEndsTheChatAndTheUserStartsANewOne() {
        LoginActivity login = fromSplash(R.id.signInBtn, LoginActivity.class);
        View window = openChat(login, R.id.chatButton);
        send(window, "Thanks, bye");
        until(() -> userSaid("Thanks, bye"));
        chat.end(DEPLOYMENT);
        until(() -> shows(window, "The conversation has ended.", "Start new"));
        tapText(window, "Start new");
        send(chatWindow(login), "One more question");
        until(() -> userSaid("One more question"));
        // After "Start new" only the new question is on the server for the deployment, so the
        // ended conversation's messages are no longer counted.
        assertEquals(1, chat.messages(DEPLOYMENT).size());
    }

    /** Login and Signup show no chat button; logged in, Account's Help row opens the help screen. */
    private static void noChatButtons() {
        // GONE rather than merely invisible: the Login and Signup chat entries take no space when
        // the chat is off.
        assertEquals(View.GONE, fromSplash(R.id.signInBtn, LoginActivity.class).findViewById(R.id.chatButton).getVisibility());
        assertEquals(View.GONE, fromSplash(R.id.joinHangTagBtn, SignupActivity.class).findViewById(R.id.chat_invitation_view).getVisibility());
    }

    private static void helpIsTheHelpScreen(String email) throws Exception {
        AccountActivity account = account(email);
        tap(account, R.id.account_help);
        next(account, HelpActivity.class);
    }

    @Test
    public void withTheChatOffOrInCanadianFrenchHelpIsTheHelpScreen() throws Exception {
        // The chat is first switched off, then back on under Canadian French, then off under US
        // English. Qualifiers and the default locale change between the phases of this one test,
        // and chatOff restores only the locale and clears the properties.
        System.setProperty("remoteconfig.KEY_CHAT_SYSTEM_ENABLED", "false");
        noChatButtons();
        System.setProperty("remoteconfig.KEY_CHAT_SYSTEM_ENABLED", "true");
        RuntimeEnvironment.setQualifiers("fr-rCA");
        Locale.setDefault(Locale.CANADA_FRENCH);
        noChatButtons();
        helpIsTheHelpScreen("frca@hangtag.test");

        System.setProperty("remoteconfig.KEY_CHAT_SYSTEM_ENABLED", "false");
        RuntimeEnvironment.setQualifiers("en-rUS");
        Locale.setDefault(Locale.US);
        helpIsTheHelpScreen("chatoff@hangtag.test");
    }

    @Test
    public void aChatServerOutOfReachGivesBackTheChatButtonOrShowsTheError() throws Exception {
        // With the server stopped before any chat opens, Login's attempt must give back its chat
        // button with the layout hidden, and Account help must show chatError with chatContainer
        // hidden.
        chat.stop();
        LoginActivity login = fromSplash(R.id.signInBtn, LoginActivity.class);
        tap(login, R.id.chatButton);
        until(() -> login.findViewById(R.id.chatButton).isShown());
        assertEquals(View.GONE, login.findViewById(R.id.chatLayout).getVisibility());

        AccountActivity account = account("chatdown@hangtag.test");
        tap(account, R.id.account_help);
        until(() -> account.findViewById(R.id.chatError).isShown());
        assertEquals(View.GONE, account.findViewById(R.id.chatContainer).getVisibility());
    }
}

/*
 * Robolectric tests of the chat list. A repository with a date-header adapter collects chat
 * elements, and ChatViewAdapter shows them in a real RecyclerView. The view is measured and laid
 * out at phone size, so its rows are actually built and can be inspected. A second test checks
 * only the repository: messages from two days get one header per day. A third checks that refresh
 * notifies registered observers about changed items. The texts helper walks a row's visible view
 * tree to collect the strings it shows.
 */
package com.daldario.cloud.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldario.cloud.integration.core.IncomingStatement;
import com.daldario.cloud.integration.core.OutgoingStatement;
import com.daldario.cloud.integration.core.configuration.ChatSettings;
import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider;
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository;
import com.daldario.cloud.ui.structure.elements.ChatElement;
import com.daldario.cloud.ui.structure.elements.ChatElementFactory;
import com.daldario.cloud.ui.structure.elements.ChatUIElementController;
import com.daldario.cloud.ui.structure.elements.DatestampHeader;
import com.daldario.cloud.ui.viewholder.controllers.UIElementController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatViewAdapterTest {

    /**
     * The Robolectric application serves both to build views and to feed the UI provider behind
     * the controller.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anIncomingAndAnOutgoingMessageShowAsTwoBubblesUnderADateHeader() {
        ChatElementRepository repository = new ChatElementRepository();
        // The repository adapter is set before any add, so every element added goes through it.
        // The first test expects exactly one header ahead of the two messages.
        repository.setRepositoryAdapter(new DatestampRepositoryAdapter(date -> "", repository.getLiveChatData()));
        repository.add(ChatElementFactory.create(new IncomingStatement("Where can I park?")));
        repository.add(ChatElementFactory.create(new OutgoingStatement("At the north lot")));

        // Default chat settings are used. The event handler returns null and the string lookup
        // always returns its fallback, so the texts shown come from the statements themselves.
        UIElementController controller = new ChatUIElementController(
                new ConfigurationRepository<>(new ChatSettings(), new ChatUIProvider(context)),
                event -> null, (id, fallback) -> fallback);
        // The factory ignores the scope and returns the same controller for every row.
        ChatViewAdapter adapter = new ChatViewAdapter(scope -> controller);
        // The adapter receives the repository's list with the header included, three items in all.
        adapter.amend(repository.getChatData());

        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        // Exact specs give the RecyclerView a real 1080 by 1920 size. Without measure and layout,
        // the LinearLayoutManager creates no children and getChildCount would stay 0.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // Work posted to the main looper runs before the rows are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // Three children: header, incoming and outgoing. All of them fit in the 1920-pixel height,
        // so none is left unbound.
        assertEquals(3, recycler.getChildCount());
        TextView header = recycler.getChildAt(0).findViewById(R.id.date_separator);
        assertEquals("Today", header.getText().toString());
        // View types are read by adapter position and mapped back to ChatElement values, so
        // position 1 must be incoming and position 2 outgoing.
        assertEquals(ChatElement.IncomingElement, ChatElement.valueToType(adapter.getItemViewType(1)));
        assertEquals(ChatElement.OutgoingElement, ChatElement.valueToType(adapter.getItemViewType(2)));
        List<String> incoming = texts(recycler.getChildAt(1));
        List<String> outgoing = texts(recycler.getChildAt(2));
        // Each bubble must show its own text and not the other message's. The collected list is
        // the failure message.
        assertTrue(incoming.toString(), incoming.contains("Where can I park?") && !incoming.contains("At the north lot"));
        assertTrue(outgoing.toString(), outgoing.contains("At the north lot") && !outgoing.contains("Where can I park?"));
    }

    @Test
    public void aPageOfMessagesFromTwoDaysGetsAHeaderForEachDay() {
        ChatElementRepository repository = new ChatElementRepository();
        repository.setRepositoryAdapter(new DatestampRepositoryAdapter(date -> "", repository.getLiveChatData()));
        // 86_400_000 ms is one day, so the first statement is dated two days before the second.
        long now = System.currentTimeMillis();
        repository.addAll(Arrays.asList(
                ChatElementFactory.create(new IncomingStatement("Where can I park?", now - 2 * 86_400_000L)),
                ChatElementFactory.create(new IncomingStatement("At the north lot", now))));

        List<ChatElement> chat = repository.getChatData();
        // Four items means two headers and two messages, with each header at 0 and 2 directly
        // before its day's message.
        assertEquals(4, chat.size());
        assertTrue(chat.get(0) instanceof DatestampHeader && chat.get(2) instanceof DatestampHeader);
    }

    @Test
    public void aTurnOfThePhoneRebindsTheMessagesShown() {
        // The controller factory returns null, which is enough here because no RecyclerView ever
        // binds a row.
        ChatViewAdapter adapter = new ChatViewAdapter(scope -> null);
        adapter.amend(Arrays.asList(ChatElementFactory.create(new IncomingStatement("Where can I park?")),
                ChatElementFactory.create(new IncomingStatement("At the north lot"))));
        // A one-element array lets the anonymous observer change a counter the test can read
        // afterwards.
        int[] changed = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0] += itemCount;
            }
        });

        // After refresh(0) the test only requires that some item range was reported changed, not
        // how many.
        adapter.refresh(0);
        assertTrue(changed[0] > 0);
    }

    /** The non-empty texts shown in a view tree (hidden subtrees left out). */
    private static List<String> texts(View view) {
        // Recursion collects texts depth first, so they come in layout order. A view that is not
        // VISIBLE returns an empty list, which prunes its whole subtree.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

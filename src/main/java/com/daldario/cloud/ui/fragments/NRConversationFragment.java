/*
 * Hosts a chat conversation: a RecyclerView shows the chat data of a ChatViewModel, and named UI
 * components such as the input field, uploads, queue bar, typing indicator, chat bar, bottom
 * button and spinner are created the first time they are asked for, from the active
 * ChatUIProvider. Outside code drives the screen through the ChatDelegate returned by
 * getChatDelegate and through handleEvent, which passes most events on to the current ChatHandler.
 * In onViewCreated the fragment starts observing the view model's configuration and chat changes.
 * A new configuration rebuilds the adapter and the fast-scroll button, and each RecordList change
 * is turned into adapter range notifications. A shared NotificationsDispatcher links components,
 * newly added Notifiable elements and a broadcast receiver. A scroll handler asks for earlier chat
 * data when the list is dragged at its top edge.
 */
package com.daldario.cloud.ui.fragments;

import kotlin.Pair;
import kotlin.Unit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.daldario.cloud.core.model.StatementScope;
import com.daldario.cloud.core.utils.DispatchContinuation;
import com.daldario.cloud.core.utils.Event;
import com.daldario.cloud.core.utils.EventListener;
import com.daldario.cloud.core.utils.Notifiable;
import com.daldario.cloud.core.utils.Notification;
import com.daldario.cloud.core.utils.NotificationBus;
import com.daldario.cloud.core.utils.NotificationsDispatcher;
import com.daldario.cloud.core.utils.UtilityMethodsKt;
import com.daldario.cloud.integration.core.ActionRequestEvent;
import com.daldario.cloud.integration.core.StateEvent;
import com.daldario.cloud.ui.adapter.ChatViewAdapter;
import com.daldario.cloud.ui.components.ChatComponent;
import com.daldario.cloud.ui.components.ComponentKt;
import com.daldario.cloud.ui.databinding.FragmentNrconversationBinding;
import com.daldario.cloud.ui.structure.configuration.ChatFastScrollConfig;
import com.daldario.cloud.ui.structure.configuration.ChatInputUIProvider;
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider;
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository;
import com.daldario.cloud.ui.structure.configuration.FastScrollUIProvider;
import com.daldario.cloud.ui.structure.configuration.UIProvider;
import com.daldario.cloud.ui.structure.elements.ChatElement;
import com.daldario.cloud.ui.structure.elements.CollectionsMethodsKt;
import com.daldario.cloud.ui.structure.elements.ElementControllerFactory;
import com.daldario.cloud.ui.structure.elements.StorableChatElement;
import com.daldario.cloud.ui.structure.handlers.ChatDelegate;
import com.daldario.cloud.ui.structure.handlers.ChatHandler;
import com.daldario.cloud.ui.utils.ActionRecord;
import com.daldario.cloud.ui.utils.FeaturePermission;
import com.daldario.cloud.ui.utils.PermissionRequest;
import com.daldario.cloud.ui.utils.RangeAction;
import com.daldario.cloud.ui.utils.RecordList;
import com.daldario.cloud.ui.utils.UItilityKt;
import com.daldario.cloud.ui.views.ChatScrollDownView;
import com.daldario.cloud.ui.views.PortableCmpAdapter;
import com.daldario.cloud.ui.views.QueueCmpAdapter;
import com.daldario.cloud.ui.views.ScrollableView;
import com.daldario.cloud.ui.views.UploadsCmpAdapter;
import com.daldario.cloud.ui.views.autocomplete.ChatInputComponent;
import com.daldario.cloud.ui.views.autocomplete.ChatInputData;
import com.daldario.cloud.ui.views.autocomplete.ChatInputViewProvider;

import kotlin.ranges.IntRange;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state field moves through "Idle", "Chat_Window_Created", "Chat_Window_Loaded" and
 * "Chat_Window_Detached"; isLoaded and the delegate's getCanDelegate depend on the loaded value.
 */
public class NRConversationFragment extends BoundFragment implements EventListener {
    public static final String TAG_ChatFragment = "ChatFragment";
    /**
     * Single dispatcher shared by components, Notifiable chat elements and the broadcast receiver;
     * clearServices unregisters the receiver and clears it on destroy.
     */
    private final NotificationsDispatcher notifier = new NotificationsDispatcher();
    /**
     * Keyed by component name; "LoadingCmp" is put here by the constructor, and every other entry
     * is created lazily by updateCmp and removed by removeCmp or clearChat.
     */
    private final Map<String, ChatComponent<?>> chatCmps = new HashMap<>();
    /**
     * Given as listener to the uploads and queue adapters; it reads chatHandler on each call, so a
     * handler set later through setChatHandler still receives their events, and events are dropped
     * while no handler is set.
     */
    private final Function2 handleEvent = (name, event) -> {
        if (this.chatHandler != null) {
            this.chatHandler.handleEvent((String) name, (Event) event);
        }
        return null;
    };
    /**
     * Registered against the view lifecycle in onViewCreated; every emitted repository replaces
     * both the configuration and the UI provider and then rebuilds the recycler UI.
     */
    private final Observer<ConfigurationRepository<?>> configurationObserver = new Observer<ConfigurationRepository<?>>() {

        @Override
        public void onChanged(ConfigurationRepository<?> repository) {
            activeConfiguration = repository;
            activeChatUIProvider = activeConfiguration.getSafeUiConfiguration();
            refreshView();
        }
    };
    /**
     * Main-looper handler that the broadcast receiver uses to delay and coalesce chat refreshes
     * after images load.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()); // use as if on ui thread
    /**
     * Maps a permission request code to the callback waiting for its result; an entry is removed
     * when its result arrives and all entries are cleared in onDestroy.
     */
    private final ConcurrentHashMap<Integer, Function1> pendingPermissionRequests = new ConcurrentHashMap<>();
    /**
     * Soft reference, so the listener is not held strongly; it gets attach and detach state
     * events, and it gets the loaded event only when no chatHandler is set.
     */
    private SoftReference<EventListener> eventListener = null;
    private ChatHandler chatHandler = null;
    private ChatUIDelegate chatDelegate = null;
    /**
     * Last orientation seen; onConfigurationChanged refreshes the list only when the new
     * orientation differs.
     */
    private int currentOrientation;
    /**
     * Loading state of the UI.
     */
    private String state = "Idle";
    private ConfigurationRepository<?> activeConfiguration;
    private ChatUIProvider activeChatUIProvider;
    private RecyclerView chatRecycler;
    private ChatViewModel chatViewModel;
    private ChatViewAdapter chatAdapter;
    private ElementControllerFactory elementControllerFactory;

    /**
     * Grows by the number of storage-ready storable elements each time new elements are added, but
     * only while it is not negative.
     */
    private int nextHistoryBlockPosition = 0;

    private ChatScrollHandler chatScrollHandler;

    private ChatBroadcastReceiver receiver;

    /**
     * Set when elements were added while the fragment was not resumed,
     * so onResume scrolls to the chat end.
     */
    private boolean resumedWithNewElements = false;

    /**
     * Picks the floating component holder when floating is true, otherwise the conversation
     * container; it returns null whenever the fragment view or context is missing.
     */
    private ViewGroup getContainerView(boolean floating) {
        if (getContainerView() == null) return null;
        FragmentNrconversationBinding binding = (FragmentNrconversationBinding) getBinding();

        return (floating ? binding.floatingCmp : binding.conversationContainer);
    }

    /**
     * The fragment's root view, cast to ViewGroup; null before onCreateView or after the fragment
     * is detached from its context.
     */
    private ViewGroup getContainerView() {
        View view = getView();
        if (view == null || getContext() == null) {
            Log.w(TAG_ChatFragment, "Fragment view or context is null, can't create get fragment container view.");
            return null;
        }
        return (ViewGroup) view;
    }

    /**
     * Uses the adapter's current item count as the position argument; does nothing when no adapter
     * exists yet.
     */
    private void showLoading(boolean show) {
        if (chatAdapter != null) {
            showLoading(show, chatAdapter.getItemCount());
        }
    }

    /**
     * Calls updateLoading only when the requested flag differs from the adapter's current one, so
     * repeated calls with the same value trigger no adapter update.
     */
    private void showLoading(boolean show, int itemCount) {
        if (chatAdapter == null) return;
        if (chatAdapter.getLoading() != show) {
            chatAdapter.updateLoading(show, itemCount);
        }
    }

    /**
     * Creates the delegate at construction so it is usable before any view exists, and registers
     * the loading component up front so "LoadingCmp" never goes through createCmp, which has no
     * case for it.
     */
    public NRConversationFragment() {
        getChatDelegate();
        chatCmps.put("LoadingCmp", new ChatComponent<Boolean>() {

            @Override
            public void update(Boolean data) {
                enable(data);
            }

            @Override
            public void enable(boolean enabled) {
                // Passes 0 as the item count, unlike the one-argument showLoading, which passes
                // the adapter's count.
                showLoading(enabled, 0);
            }


        });
    }

    public static NRConversationFragment newInstance() {
        return new NRConversationFragment();
    }

    /**
     * Id of the view that holds this fragment's root; showFragment adds new fragments there, so
     * the view must already be attached to a parent.
     */
    private int getFragmentContainer() {
        return ((ViewGroup) getView().getParent()).getId();
    }

    /**
     * Destroys the scroll handler first, which removes its listeners from the recycler, then
     * detaches the adapter, and finally clears every component and empties the map.
     */
    private void clearChat() {//called only onDestroy

        if (chatScrollHandler != null) {
            chatScrollHandler.destruct();
            chatScrollHandler = null;
        }

        if (chatRecycler != null) {
            chatRecycler.setAdapter(null);
        }
        chatAdapter = null;

        ComponentKt.forAll(chatCmps, component -> {
            component.clear();
            return null;
        });
        chatCmps.clear();
    }

    /**
     * Undoes the registrations made in onCreateView and onViewCreated; the view model observers
     * are removed only when a view model was obtained.
     */
    private void clearServices() {
        if (eventListener != null)
            eventListener.clear();
        if (receiver != null) {
            notifier.unregister(receiver);
            receiver.clear();
        }
        notifier.clear();

        if (chatViewModel != null) {
            chatViewModel.removeConfigurationObserver(configurationObserver);
            chatViewModel.removeChatObserver(chatObserver);
        }
    }

    /**
     * When an adapter already exists, the new one is built from it through ChatViewAdapter's
     * two-argument constructor; either way it is filled with the view model's current chat data,
     * so chatViewModel must be set.
     */
    private void createChatAdapter(ElementControllerFactory controllerFactory) {
        if (chatAdapter != null)
            chatAdapter = new ChatViewAdapter(chatAdapter, controllerFactory);
        else
            chatAdapter = new ChatViewAdapter(controllerFactory);
        chatAdapter.amend(chatViewModel.getChatData());
    }

    /**
     * Registers Notifiable elements with the shared dispatcher so they get later notifications;
     * returns null because the caller expects a Kotlin function result.
     */
    private Unit onAddedElement(ChatElement element) {
        if (element instanceof Notifiable) {
            notifier.register((Notifiable) element);
        }
        return null;
    }

    /**
     * Called when new elements are added to the chatAdapter by repository.
     * Ping newly added elements to initialize,
     * and scroll to the given position when a single element was added.
     *
     * @param startPos        position to scroll to when a single element was added
     * @param newRepoElements list of the newly added chat elements
     */
    private void onNewElements(int startPos, List<ChatElement> newRepoElements) {
        // Runs onAddedElement for the new elements so Notifiable ones join the dispatcher before
        // any scrolling.
        UtilityMethodsKt.activateForEach(newRepoElements, this::onAddedElement);

        // Counts only elements that are StorableChatElement and report isStorageReady; others
        // leave the counter unchanged.
        if (nextHistoryBlockPosition >= 0) {
            List<ChatElement> storableElements = CollectionsMethodsKt.findAll(newRepoElements, element -> element instanceof StorableChatElement
                    && ((StorableChatElement) element).isStorageReady());

            nextHistoryBlockPosition += storableElements.size();
        }
        // For example, a "put" over range 5..5 adds one element and scrolls to position 5, while a
        // history block of 20 elements leaves the scroll position alone.
        boolean didAddSingleElement = newRepoElements.size() == 1;

        if (chatScrollHandler != null && didAddSingleElement) {
            //scroll to the new added item
            chatScrollHandler.scrollTo(startPos, false);
        }
    }

    /**
     * Marks the UI as loaded and sends a "Chat_Window_Loaded" StateEvent that carries the
     * handler's scope, or UnknownScope when there is no handler, plus whether the live chat data
     * is empty. The event goes to chatHandler, or to the soft-referenced listener when no handler
     * is set.
     */
    private void onChatReady() {
        Log.v(TAG_ChatFragment, "onChatReady:");
        state = "Chat_Window_Loaded";
        EventListener listener = chatHandler != null ? chatHandler : eventListener != null ? eventListener.get() : null;
        StateEvent event = new StateEvent("Chat_Window_Loaded", chatHandler != null ? chatHandler.getScope() : StatementScope.UnknownScope, chatViewModel.getChatRepository().getLiveChatData().getSize() == 0);
        if (listener != null) {
            listener.handleEvent("state", event);
        }
    }

    /**
     * Registers the component's own Notifiable, if it has one, and hands it the dispatcher so it
     * can post notifications itself.
     */
    private void connectCmpToNotifier(ChatComponent component) {
        Notifiable cmpNotifiable = component.getNotifier();
        if (cmpNotifiable != null)
            notifier.register(cmpNotifiable);
        component.setNoticeDispatcher(notifier);
    }

    /**
     * Adds the component's view only when a container exists, but returns the component in either
     * case; the cast to T is unchecked.
     */
    private <T extends ChatComponent<?>> T attachCmp(ViewGroup viewGroup, ChatComponent<?> cmp) {
        if (viewGroup != null) {
            ComponentKt.addView(viewGroup, cmp);
        }
        return ((T) cmp);
    }

    /**
     * Builds the component registered under name from the active UI provider. Returns null when
     * there is no context or provider, when a needed container is missing, or when the name
     * matches no case, and updateCmp then logs the name as unsupported.
     */
    private ChatComponent createCmp(final String name) {
        Context context = getContext();
        if (context == null) {
            Log.e(TAG_ChatFragment, "!!! failed to create " + name + " component, Context is not available.");
            return null;
        }

        ChatUIProvider configuration = activeChatUIProvider;
        if (configuration == null) return null;

        ChatComponent component = null;

        switch (name) {
            // Stores the root view height in the input configuration before the view provider is
            // created, and builds the input component only when the conversation container exists.
            case "chatInputCmp": {
                ViewGroup viewContainer = getContainerView(false);

                ChatInputUIProvider chatInputUIProvider = configuration.getChatInputUIProvider();

                if (viewContainer != null) {
                    chatInputUIProvider.getUiConfig().setConversationFragmentHeight(viewContainer.getRootView().getHeight());
                }

                ChatInputViewProvider inputViewProvider = chatInputUIProvider.getOverrideFactory().create(context);
                inputViewProvider.setSendCmpFactory(chatInputUIProvider.getSendCmpUIProvider().getOverrideFactory());

                if (viewContainer != null) {
                    component = new ChatInputComponent(inputViewProvider, this);
                }
                if (component != null) {
                    ((ChatInputComponent) component).setSnackView(((FragmentNrconversationBinding) getBinding()).customSnackMsg);
                }

                return attachCmp(viewContainer, component);
            }
            // The uploads adapter reports its events through handleEvent, so they reach whichever
            // ChatHandler is current.
            case "uploadsCmp": {
                UploadsCmpAdapter adapter = configuration.getUploadsCmpUIProvider().create(context);
                adapter.setListener(handleEvent);

                return attachCmpToChat(adapter, configuration.getUploadsCmpUIProvider());
            }
            case "queueBarCmp": {
                QueueCmpAdapter adapter = configuration.getQueueCmpUIProvider().create(context);
                adapter.setListener(handleEvent);

                return attachCmpToChat(adapter, configuration.getQueueCmpUIProvider());
            }
            case "liveTypingCmp": {
                return attachCmpToChat(configuration.getTypingUIProvider().create(context), configuration.getTypingUIProvider());
            }
            // The chat bar is built with the root container's context rather than the fragment
            // context, and it is attached to the root view instead of one of the inner containers.
            case "chatBarCmp": {
                ViewGroup container = getContainerView();
                if (container != null) {
                    component = configuration.getChatBarCmpUiProvider().internal_getChatBarComponent(container.getContext());
                    return attachCmp(container, component);
                }
                return null;
            }
            case "chatBottomButton": {
                component = configuration.getConversationDisconnectUIProvider().getOverrideFactory().create(context);

                return attachCmp(getContainerView(false), component);
            }
            case "ProgressSpinnerCmp": {
                return attachCmp(getContainerView(), configuration.getProgressSpinnerUIProvider().getOverrideFactory().create(context));
            }
        }

        return null;
    }

    /**
     * An adapter whose position in chat is -1 goes to the floating container; any other value goes
     * to the conversation container. The provider's configure function is called even when no
     * container is available, in which case null is returned.
     */
    private ChatComponent attachCmpToChat(PortableCmpAdapter adapter, UIProvider uiProvider) {
        ViewGroup container = getContainerView(adapter.getPositionInChat() == -1);
        ChatComponent component = container == null ? null : attachCmp(container, adapter);
        uiProvider.getConfigure().invoke(adapter);
        return component;
    }

    /**
     * stackFromEnd keeps the list anchored at its bottom, so short chats sit just above the input
     * like a messenger. Auto-measure is turned off for the custom layout manager.
     */
    private void initChatRecycler() {
        Context context = getContext();
        if (context == null) {
            Log.e(TAG_ChatFragment, "initChatRecycler: called while context is null");
            return;
        }

        chatRecycler = ((FragmentNrconversationBinding) getBinding()).chatRecyclerView;
        ChatLayoutManager layoutManager = new ChatLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        layoutManager.setAutoMeasureEnabled(false);
        chatRecycler.setLayoutManager(layoutManager);

        setChatRecyclerItemAnimator();

        chatRecycler.setHasFixedSize(false);
        // loads preceding chat data when the recycler is scrolled to its edge
        chatScrollHandler = new ChatScrollHandler(chatRecycler, chronological -> {
            Log.d(TAG_ChatFragment, "ItemsLoader:loadNext: request loading chat data");
            chatViewModel.loadPrecedingChatData();
        });
    }

    /**
     * Zero durations make removals, changes and moves apply at once; insert animations keep their
     * default duration.
     */
    private void setChatRecyclerItemAnimator() {
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) chatRecycler.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false); // disables changed animation for updated elements, causes them to fade in and out
            itemAnimator.setRemoveDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
        }
    }

    /**
     * Method handles different components state updates, enabling/disabling etc.
     *
     * @param name          key of the component
     * @param componentData data to update the component with
     */
    private void updateCmp(String name, Object componentData) {
        ChatComponent component = chatCmps.get(name);
        if (component == null) {
            component = createCmp(name);
            if (component == null) {
                Log.w(TAG_ChatFragment, "got enabling of not supported component: " + name);
                return;
            }
            chatCmps.put(name, component);
            connectCmpToNotifier(component);
        }
        component.enable(true);
        if (componentData != null)
            //noinspection unchecked
            component.update(componentData);
    }

    /**
     * With dismiss true the component is only disabled and stays in the map for reuse. Otherwise
     * its view is detached and the entry removed; a component without a view is cleared but stays
     * in the map.
     */
    private void removeCmp(String name, boolean dismiss) {
        ChatComponent component = chatCmps.get(name);
        if (component != null) {
            if (dismiss) {
                component.enable(false);
            } else {
                if (component.getView() != null) {
                    UItilityKt.removeViewFromParent(component.getView());
                    chatCmps.remove(name);
                }
                component.clear();
            }
        }
    }

    /**
     * Recreates the chat adapter and the fast scroll view from the active UI configuration.
     */
    private void initiateRecyclerUI() {
        Log.v(TAG_ChatFragment, "refreshRecyclerUI:");
        Context context = null;
        View mainView = getView();
        if (mainView != null) {
            context = mainView.getContext();
        }

        ChatUIProvider chatUIProvider = activeChatUIProvider;

        if (context == null || chatUIProvider == null) {
            Log.w(TAG_ChatFragment, "ChatUIProvider is null. View can't be initialized!");
            return;
        }

        if (chatAdapter != null) {
            chatAdapter.updateLoading(false);
        }

        createChatAdapter(elementControllerFactory);
        chatRecycler.setAdapter(chatAdapter);

        FastScrollUIProvider fastScrollUIProvider = chatUIProvider.getFastScrollUIProvider();

        // Compares with Boolean.TRUE, so a null enabled value counts as disabled.
        if (fastScrollUIProvider.getUiConfig().getEnabled() == Boolean.TRUE)
            chatScrollHandler.attachScrollerView(mainView, fastScrollUIProvider.getOverrideFactory().create(context, (ViewGroup) mainView), fastScrollUIProvider.getUiConfig());

        // Only the first successful rebuild reports readiness; later configuration changes rebuild
        // the UI without sending the loaded event again.
        if (!isLoaded()) {
            Log.d("history", "firstLoad, from 0");
            onChatReady();
        }
    }


    /**
     * The receiver subscribes to "removables_update" on the fragment's dispatcher here, and its
     * constructor also registers it on NotificationBus for broadcast actions.
     */
    private void registerNotifications() {
        receiver = new ChatBroadcastReceiver(this);
        notifier.register(receiver, new ArrayList<String>(Collections.singletonList("removables_update")));
    }

    /**
     * The configuration decides whether the feature is enabled, falling back to the request's
     * default; anything but TRUE reports false to the caller without asking the system.
     */
    private void requestFeaturePermission(FeaturePermission permissionRequest, Function1 completionHandler) {
        Log.v(TAG_ChatFragment, "requestFeaturePermission: requesting " + permissionRequest.getPermission());
        Boolean enabled = activeConfiguration.isEnabled(permissionRequest.getKey(), permissionRequest.getDefaultVal(), null);
        if (enabled == Boolean.TRUE)
            requestPermission(permissionRequest, completionHandler);
        else if (completionHandler != null) {
            completionHandler.invoke(false);
        }
    }

    /**
     * Checks in this order: no context gives false; an already granted permission gives true at
     * once; a code that is already pending returns without storing or calling this call's handler;
     * otherwise the handler, or a no-op when null, is stored before the system request.
     */
    private void requestPermission(PermissionRequest permissionRequest, Function1 completionHandler) {
        if (getContext() == null) {
            if (completionHandler != null) {
                completionHandler.invoke(false);
            }
            return;
        }
        int allowed = ContextCompat.checkSelfPermission(getContext(), permissionRequest.getPermission());
        if (allowed == PackageManager.PERMISSION_GRANTED) {
            if (completionHandler != null) {
                completionHandler.invoke(true);
            }
            return;
        }
        if (pendingPermissionRequests.containsKey(permissionRequest.getRequestCode())) {
            return; // a request with this code is already pending
        }
        pendingPermissionRequests.put(permissionRequest.getRequestCode(), completionHandler != null ? completionHandler : (Function1) granted -> null);
        Log.v(TAG_ChatFragment, "Requesting permission results for code " + permissionRequest.getRequestCode());
        requestPermissions(new String[]{permissionRequest.getPermission()}, permissionRequest.getRequestCode());
    }

    /**
     * Only "featurePermissionRequest" is handled; the event details must then be a
     * FeaturePermission, and any other action is ignored.
     */
    private void handleActionRequest(ActionRequestEvent event) {
        if ("featurePermissionRequest".equals(event.getAction())) {
            FeaturePermission body = (FeaturePermission) event.getDetails();

            requestFeaturePermission(body, event.getCallback());
        }
    }

    /**
     * A null background from the provider leaves whatever drawable the background view already
     * shows.
     */
    private void setChatBackground() {
        Drawable background = null;
        ChatUIProvider configuration = activeChatUIProvider;
        if (configuration != null)
            background = configuration.getChatBackground();

        if (background != null) {
            ((FragmentNrconversationBinding) getBinding()).fragmentConversationBackground.setImageDrawable(background);
        }
    }

    /**
     * get ChatDelegate that holds weak reference to the fragment
     *
     * @return delegate to control the fragment UI
     */
    public ChatDelegate getChatDelegate() {
        if (chatDelegate == null) {
            chatDelegate = new ChatUIDelegate(this);
        }
        return chatDelegate;
    }

    @Override
    public void handleEvent(String eventName, Event event) {
        switch (eventName) {
            case "actionRequest":
                handleActionRequest((ActionRequestEvent) event);
                break;
            case "state": {
                if (event instanceof StateEvent && event.getType().equals("Idle")) {
                    updateCmp("chatInputCmp", UtilityMethodsKt.jApply(new ChatInputData(), input -> {
                        input.setInputEnabled(false);
                        return null;
                    }));
                    setChatHandler(null);
                } else if (chatHandler != null) {
                    chatHandler.handleEvent(eventName, event);
                }
                break;
            }
            default: {
                if (chatHandler != null)
                    chatHandler.handleEvent(eventName, event);
            }

        }

    }

    /**
     * True only after onChatReady ran and before onStop or onDestroy changed the state.
     */
    boolean isLoaded() {
        return state.equals("Chat_Window_Loaded");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventListener eventListener = UtilityMethodsKt.get(this.eventListener);
        if (eventListener != null) {
            eventListener.handleEvent("state",
                    new StateEvent("Chat_Window_Attached_Context", context));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation != currentOrientation) {
            int firstVisibleItem = ((LinearLayoutManager) chatRecycler.getLayoutManager()).findFirstVisibleItemPosition();
            refresh(firstVisibleItem);
            currentOrientation = newConfig.orientation;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG_ChatFragment, "onCreateView:");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        currentOrientation = getResources().getConfiguration().orientation;
        initChatRecycler();
        registerNotifications();

        return view;
    }

    @Override
    public void onDestroy() {

        Activity activity = getActivity();

        Log.v(TAG_ChatFragment, ":onDestroy: " + Objects.requireNonNull(activity).isFinishing());

        state = "Chat_Window_Detached";
        EventListener eventListener = UtilityMethodsKt.get(this.eventListener);
        if (eventListener != null) {
            eventListener.handleEvent("state", new StateEvent("Chat_Window_Detached"));
        }

        clearServices();

        clearChat();

        chatHandler = null;
        chatDelegate = null;

        activeChatUIProvider = null;

        pendingPermissionRequests.clear();

        super.onDestroy();
        Log.v(TAG_ChatFragment, ":onDestroy: 2");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Function1 pendingListener = pendingPermissionRequests.remove(requestCode);
        if (pendingListener != null) {
            boolean permissionGranted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            Log.v(TAG_ChatFragment, "Got permission results for code " + requestCode + ": " + permissionGranted);
            pendingListener.invoke(permissionGranted);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatAdapter != null) {
            Log.v(TAG_ChatFragment, "onResume: notifying chat UI refresh");
            chatAdapter.notifyDataSetChanged();
            if (resumedWithNewElements) {
                chatScrollHandler.bottomScrollRunnable.run();
                resumedWithNewElements = false;
            }
        }
    }

    @Override
    public void onStop() {
        Activity activity = getActivity();
        Context context = getContext();
        boolean removing = isRemoving() || (activity != null && activity.isFinishing()) || context == null;
        Log.v(TAG_ChatFragment, "onStop1 isFinishing = " + removing);
        if (!removing) {
            ComponentKt.forAll(chatCmps, component -> {
                component.pause();
                return null;
            });
        } else {
            UtilityMethodsKt.hideKeyboard(context, getView());
            state = "Idle";
            chatViewModel.removeConfigurationObserver(configurationObserver);
            NotificationBus.INSTANCE.notifySync(context, "on_chat_end");
            notifier.notify(new Notification("on_chat_end"));
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ChatDelegate delegate = chatDelegate;

        chatViewModel = delegate.getViewModel(ChatViewModel.class);

        elementControllerFactory = chatViewModel != null ? chatViewModel.getElementControllerFactory() : null;

        Log.v(TAG_ChatFragment, "Register observer for configuration on ChatViewModel " + chatViewModel);
        LifecycleOwner viewLifecycle = getViewLifecycleOwner();
        chatViewModel.observeActiveConfiguration(viewLifecycle, configurationObserver);

        chatViewModel.manageScopeConfigurationChanges(viewLifecycle, null);

        // The chat observer is attached inside the repository callback, so chat changes are
        // observed only once a repository has been emitted.
        chatViewModel.observeRepositoryChanges(viewLifecycle, repo -> {
            chatViewModel.observeChatChanges(viewLifecycle, chatObserver);
        });

        state = "Chat_Window_Created";

        if (chatHandler != null)
            chatHandler.handleEvent("state", new StateEvent("Chat_Window_Created"));

        // When a configuration arrived before this view existed, the UI is built now instead of
        // waiting for the next emission.
        if (activeChatUIProvider != null) {
            refreshView();
        }
    }

    /**
     * Turns each RecordList change into range notifications on the adapter, using the record's
     * action name and IntRange. For example, a range 3..5 gives position 3, lastPosition 5 and
     * rangeLength 3. A missing record is treated as "noChange".
     */
    Observer<RecordList> chatObserver = new Observer<RecordList>() {

        @Override
        public void onChanged(RecordList elements) {
            if (chatAdapter != null && elements != null) {

                ActionRecord record = elements.getLastActionRecord();
                if (record == null) record = new RangeAction("noChange", -1);
                int position = ((IntRange) record.getValue()).getStart();
                int lastPosition = ((IntRange) record.getValue()).getEndInclusive();
                int rangeLength = 1 + lastPosition - position;

                Log.v(TAG_ChatFragment, "ChatRepository:onChanged: got " + record + ", rangeLength = " + rangeLength);

                showLoading(false);

                List<ChatElement> noChangeAdded = null;
                // The diff is computed before amend, while the adapter still holds the previous
                // elements; while resumed an empty list is used instead.
                if (!isResumed()) {//if not resumed calc real change even for noaction
                    noChangeAdded  = ChatViewAdapter.Companion.diffFromElements(chatAdapter,elements);
                } else {
                    noChangeAdded = new ArrayList<>();
                }

                chatAdapter.amend(elements);

                switch (record.getAction()) {
                    // For range 3..5 this notifies three inserted items, then passes subList(3, 6)
                    // with 5 as the position to scroll to.
                    case "put": {
                        chatAdapter.notifyItemRangeInserted(position, rangeLength);

                        onNewElements(lastPosition, elements.subList(position, 1 + lastPosition));

                        break;
                    }
                    case "remove": {
                        chatAdapter.notifyItemRangeRemoved(position, rangeLength);
                        break;
                    }
                    case "update": {
                        chatAdapter.notifyItemRangeChanged(position, rangeLength);
                        break;
                    }
                    case "clear": {
                        chatAdapter.notifyDataSetChanged();
                        break;
                    }
                    // Elements found by the diff are registered with the dispatcher, and the flag
                    // tells onResume to jump to the end; while resumed the list is empty, so the
                    // flag is reset to false.
                    case "noChange": {
                        UtilityMethodsKt.activateForEach(noChangeAdded, NRConversationFragment.this::onAddedElement);
                        boolean didAddElements = !noChangeAdded.isEmpty();
                        resumedWithNewElements = didAddElements;
                        break;
                    }
                }
            }
        }
    };

    /**
     * The refresh is posted to the recycler so it runs after pending layout work; nothing happens
     * while there is no adapter.
     */
    public void refresh(final int position) {
        Log.v(TAG_ChatFragment, "refresh:");
        if (chatAdapter != null)
            chatRecycler.post(() -> chatAdapter.refresh(position));
    }

    /**
     * Update the fragment UI, recycler and buttons. typically after UI provider or recycler is changed
     */
    public void refreshView() {
        setChatBackground();
        initiateRecyclerUI();
    }

    /**
     * Passing null detaches the current handler; handleEvent does this itself on an "Idle" state.
     */
    public void setChatHandler(ChatHandler receiver) {
        this.chatHandler = receiver;
    }

    @Override
    public FragmentNrconversationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentNrconversationBinding.inflate(inflater, container, false);
    }

    /**
     * Only a soft reference is kept, so the caller must hold the listener elsewhere for it to keep
     * receiving events.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = new SoftReference<>(eventListener);
    }

    /**
     * Holds the fragment weakly, so the delegate can outlive it. Every call checks the reference
     * and does nothing, or returns false or null, once the fragment is gone.
     */
    private static class ChatUIDelegate implements ChatDelegate {

        private final WeakReference<NRConversationFragment> chatUI;

        ChatUIDelegate(NRConversationFragment fragment) {
            chatUI = new WeakReference<>(fragment);
        }

        private NRConversationFragment getChatUI() {
            return chatUI.get();
        }

        /**
         * True only while the fragment is reachable and has reported the chat window as loaded.
         */
        @Override
        public boolean getCanDelegate() {
            NRConversationFragment chatUI = getChatUI();
            return chatUI != null && chatUI.isLoaded();
        }

        @Override
        public void notify(Notification notification) {
            NRConversationFragment chatUI = getChatUI();
            if (chatUI != null) {
                Log.d(TAG_ChatFragment, "notify: " + notification.getNotification());
                chatUI.notifier.notify(notification);
            }
        }

        @Override
        public boolean showFragment(Fragment fragment, boolean addToBackStack, Integer[] transactionAnimations) {

            NRConversationFragment chatUI = getChatUI();
            if (chatUI == null) return false;

            UtilityMethodsKt.hideKeyboard(chatUI.getContext(), chatUI.getView());

            FragmentManager manager = chatUI.getFragmentManager();
            if (manager == null) return false;

            String TAG = fragment.getClass().getSimpleName();

            FragmentTransaction transaction = manager.beginTransaction();
            //adding animation transaction
            if (transactionAnimations != null) {
                switch (transactionAnimations.length) {
                    //in , out
                    case 2: {
                        transaction.setCustomAnimations(transactionAnimations[0], transactionAnimations[1]);
                        break;
                    }
                    case 4: {
                        transaction.setCustomAnimations(transactionAnimations[0], transactionAnimations[1], transactionAnimations[2], transactionAnimations[3]);
                        break;
                    }
                }
            }

            int container = chatUI.getFragmentContainer();
            try {
                transaction.add(container, fragment, TAG);

                if (addToBackStack)
                    transaction.addToBackStack(TAG);
                transaction.commit();
                return true;
            } catch (IllegalStateException e) {
                Log.e(TAG, "!!! Unable to present fragment");
                return false;
            }

        }

        @Override
        public boolean showDialog(DialogFragment dialog) {

            Fragment chatUI = getChatUI();
            if (chatUI == null) return false;

            UtilityMethodsKt.hideKeyboard(chatUI.getContext(), chatUI.getView());

            FragmentManager fragmentManager = chatUI.getFragmentManager();
            if (fragmentManager == null) return false;

            String TAG = dialog.getClass().getSimpleName();

            Fragment prevDialog = fragmentManager.findFragmentByTag(TAG);
            if (prevDialog == null) {
                dialog.show(fragmentManager, TAG);
                return true;
            } else return false;
        }

        @SuppressWarnings("SameParameterValue")
        @Override
        public void updateCmp(String name, Object value) {
            NRConversationFragment chatUI = getChatUI();
            if (chatUI != null) {
                chatUI.updateCmp(name, value);
            }
        }

        @SuppressWarnings("SameParameterValue")
        @Override
        public void removeCmp(String name, boolean disable) {
            NRConversationFragment chatUI = getChatUI();
            if (chatUI != null) {
                chatUI.removeCmp(name, disable);
            }
        }

        @Override
        public boolean componentExist(String name) {
            NRConversationFragment chatUI = getChatUI();
            return chatUI != null && chatUI.chatCmps.containsKey(name);
        }

        @Override
        public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
            T result = null;
            Fragment chatUI = getChatUI();
            if (chatUI != null && chatUI.getView() != null) {
                result = UItilityKt.getViewModel(chatUI, modelClass);
            }
            return result;
        }

        @Override
        public Pair getViewModelProvider() {
            Pair provider = null;

            Fragment chatUI = getChatUI();
            FragmentActivity activity = null;
            if (chatUI != null) {
                activity = chatUI.getActivity();
            }
            if (activity != null && chatUI.getView() != null) {
                provider = new Pair(new ViewModelProvider(activity), chatUI.getViewLifecycleOwner());
            }
            return provider;
        }

        @Override
        public void setWaiting(boolean waiting) {
            NRConversationFragment chatUI = getChatUI();
            if (chatUI != null) {
                chatUI.showLoading(waiting);
            }
        }

        @Override
        public void removeFragment(Fragment fragment) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            } else {
                NRConversationFragment chatUI = getChatUI();
                FragmentManager fragmentManager = chatUI != null ? chatUI.getFragmentManager() : null;

                if (fragmentManager != null) {
                    fragmentManager.popBackStack(fragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Receives Android broadcasts through NotificationBus and in-app notifications through the
     * fragment's dispatcher, reaching the fragment only through a weak reference.
     */
    private static class ChatBroadcastReceiver extends BroadcastReceiver implements Notifiable {

        /**
         * Id returned by NotificationBus registration; it stays null when the fragment had no
         * context at construction, and clear then skips unregistering.
         */
        private String notificationsReceiverId = null;

        private WeakReference<NRConversationFragment> chatRef; // avoids leaking the fragment

        public ChatBroadcastReceiver(NRConversationFragment chatFragment) {
            this.chatRef = new WeakReference<>(chatFragment);
            Context context = chatFragment.getContext();

            if (context != null) {
                notificationsReceiverId = NotificationBus.INSTANCE.register(new String[]{"nanorep.action.ImageLoaded", "injectNotification"}, context, this);
            }
        }

        boolean needUpdate = false;
        /**
         * Runs only when an update is still flagged. It arms the layout manager to scroll to the
         * end after the next layout, then refreshes the whole adapter.
         */
        private final Runnable updateChatRun = () -> {
            if (!(chatRef.get() == null) && needUpdate) {

                Log.d("scrolling", "updateChatRun: broadcast needed update");
                needUpdate = false;

                if (chatRef.get() != null) {
                    ChatLayoutManager layoutManager = ((ChatLayoutManager) chatRef.get().chatRecycler.getLayoutManager());

                    if (layoutManager != null) {
                        layoutManager.scrollOnNextLayout = true;
                    }

                    chatRef.get().chatAdapter.notifyDataSetChanged();
                }
            }
        };

        /**
         * Each image load cancels the pending refresh and schedules a new one 800 ms later. For
         * example, five images loaded 200 ms apart lead to a single refresh 800 ms after the last
         * one.
         */
        private void onImageLoad() {
            if (chatRef.get() == null) return;

            needUpdate = true;
            chatRef.get().mainHandler.removeCallbacks(updateChatRun);
            chatRef.get().mainHandler.postDelayed(updateChatRun, 800);
        }

        /**
         * A null id is ignored and a NumberFormatException from the removal is swallowed, so a bad
         * id leaves the chat unchanged.
         */
        private synchronized void onRemovablesUpdateNotification(String elementId) {
            if (chatRef.get() == null) return;

            try {
                Log.d(TAG_ChatFragment, "chatFragment: got elementId = " + elementId + " for removal");
                if (elementId != null) {
                    chatRef.get().chatViewModel.getChatRepository().remove(elementId);
                }
            } catch (NumberFormatException ignored) {
            }
        }


        @Override
        public ArrayList<String> notifications() {
            return new ArrayList<>();
        }

        @Override
        public void onNotify(Notification notification, DispatchContinuation dispatchContinuation) {
            Log.d(TAG_ChatFragment, "onNotify: " + notification.getNotification());
            String notify = notification.getNotification();
            switch (notify) {

                case "removables_update": {
                    onRemovablesUpdateNotification((String) UtilityMethodsKt.getAs(notification.getData()));
                    break;
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "nanorep.action.ImageLoaded": {
                    onImageLoad();
                    break;
                }
                case "injectNotification": {
                    if (chatRef.get() == null) return;

                    chatRef.get().notifier.notify(new Notification(intent.getStringExtra("notification")));
                }
            }
        }

        /**
         * Unregisters from NotificationBus only while both the id and the fragment's context are
         * available, then drops the fragment reference so later broadcasts do nothing.
         */
        public void clear() {
            Context context = null;
            if (chatRef.get() != null) context = chatRef.get().getContext();
            if (notificationsReceiverId != null && context != null) {
                NotificationBus.INSTANCE.unregister(context, notificationsReceiverId);
            }

            chatRef.clear();
        }
    }


    /**
     * Handles scrolling the chat recycler and scroll down/up button.
     * Handles infinite loading of elements.
     * Loads new history block when scrolled to the edge of the list.
     */
    private static class ChatScrollHandler extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
        private final WeakReference<RecyclerView> recyclerRef;
        private final ItemsLoader loader;

        private WeakReference<ChatScrollDownView> chatScrollDownView;//nullable

        // null if not scrolling to element, exists when on next scroll event adjusts
        // to scroll/scroll to element
        private Integer scrollingPos = null;

        /**
         * Never changed in this class, so the edge checked is always the first visible item, and
         * the loader is always called with true.
         */
        private boolean chronologistDisplay = true;

        ChatScrollHandler(RecyclerView recycler, ItemsLoader loader) {
            this.recyclerRef = new WeakReference<>(recycler);
            this.loader = loader;
            recycler.addOnScrollListener(this);
            recycler.addOnLayoutChangeListener(this);
        }

        private int getEdgePosition(LinearLayoutManager layoutManager) {
            return chronologistDisplay ? layoutManager.findFirstVisibleItemPosition() : layoutManager.findLastVisibleItemPosition();
        }

        /**
         * Removes any earlier view with the button's id from the main view before adding the new
         * button, so repeated configuration refreshes do not stack buttons. Nothing is attached
         * while the recycler has no layout manager.
         */
        void attachScrollerView(View mainView, View scrollDownButton, ChatFastScrollConfig uiConfig) {
            RecyclerView recycler = recyclerRef.get();
            if (recycler == null) return;

            int buttonId = scrollDownButton.getId();

            if (recycler.getLayoutManager() != null) {

                ScrollableView scrollableView = new ScrollableView() {

                    @Override
                    public void scrollToStart() {
                    }

                    @Override
                    public void scrollToEnd() {
                        bottomScrollRunnable.run();
                    }
                };

                ChatScrollDownView scrollDownView = new ChatScrollDownView(scrollDownButton, (LinearLayoutManager) recycler.getLayoutManager(), scrollableView);
                Integer delta = uiConfig.getDelta();
                if (delta != null) scrollDownView.setDelta(delta);

                // replaces a scroll down button that was added before
                View previousButton = mainView.findViewById(buttonId);
                if (previousButton != null) {
                    ((ViewGroup) mainView).removeView(previousButton);
                }

                ((ViewGroup) mainView).addView(scrollDownButton);

                this.chatScrollDownView = new WeakReference<>(scrollDownView);
            }
        }

        /**
         * Animate is true, so when the last item has no view yet the scroll falls back to
         * scrollTo.
         */
        private final Runnable bottomScrollRunnable = () -> scrollToPosition(getLastPosition(), true);

        /**
         * -1 when there is no recycler or adapter, and also for an empty adapter (0 - 1);
         * scrollToPosition ignores negative positions.
         */
        private int getLastPosition() {
            RecyclerView recycler = recyclerRef.get();
            if (recycler == null || recycler.getAdapter() == null) return -1;

            return recycler.getAdapter().getItemCount() - 1;
        }

        /**
         * Safe to call once the recycler is gone: each weak reference is checked before use and
         * then cleared.
         */
        void destruct() {
            if (chatScrollDownView != null) {
                ChatScrollDownView downView = chatScrollDownView.get();
                if (downView != null) {
                    downView.destruct();
                }
                chatScrollDownView.clear();
            }

            if (recyclerRef != null) {
                RecyclerView recycler = recyclerRef.get();
                if (recycler != null) {
                    recycler.removeOnScrollListener(this);
                    recycler.removeOnLayoutChangeListener(this);
                }
                recyclerRef.clear();
            }
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            scrollToPosition(getLastPosition(), false);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // try load datablock when item seen, and at edge.
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0) return;
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && recyclerView.getLayoutManager() != null) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int edgeViewPos = getEdgePosition(layoutManager);
                int itemCount = chronologistDisplay ? 0 : (layoutManager.getItemCount() - 1);

                View edgeView = layoutManager.findViewByPosition(edgeViewPos);

                int threshold = chronologistDisplay ? recyclerView.getTop() : recyclerView.getBottom();

                int edge = edgeView == null ? threshold : chronologistDisplay ?
                        edgeView.getTop() : edgeView.getBottom();

                if (edge >= threshold) {
                    if (edgeViewPos == itemCount) {
                        loader.loadNext(chronologistDisplay);
                    }
                }
            }
        }

        /**
         * Scroll on range change
         *
         * @param recyclerView focused recyclerview
         * @param dx           horizontal displacement
         * @param dy           vertical displacement
         */
        @Override
        public synchronized void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ChatScrollDownView buttonHandler = chatScrollDownView != null ? chatScrollDownView.get() : null;
            if (buttonHandler != null && (dy != 0 || scrollingPos != null))
                buttonHandler.onScrolled(recyclerView, dx, dy);

            if (scrollingPos != null) {
                RecyclerView.ViewHolder targetHolder = recyclerView.findViewHolderForAdapterPosition(scrollingPos);
                if (targetHolder != null) {
                    //adjust recycler until the position is completely visible
                    View targetView = targetHolder.itemView;
                    ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) targetView.getLayoutParams());
                    recyclerView.scrollBy(dx, targetView.getHeight()
                            + targetView.getPaddingBottom()
                            + targetView.getPaddingTop()
                            + layoutParams.bottomMargin
                            + layoutParams.topMargin);

                    scrollingPos = null;

                } else {
                    recyclerView.scrollToPosition(scrollingPos);
                }
            }
        }


        /**
         * A laid-out target scrolls by its bottom edge and cancels any pending target. With
         * animate false and no view for the target, nothing happens.
         */
        private void scrollToPosition(int position, boolean animate) {
            RecyclerView recycler = recyclerRef.get();
            if (recycler == null || position < 0) return;

            Log.v(TAG_ChatFragment, "scrollToPosition: scrollTo view in position: " + position);
            RecyclerView.ViewHolder targetHolder = recycler.findViewHolderForAdapterPosition(position);


            if (targetHolder != null) {
                scrollingPos = null;
                View targetView = targetHolder.itemView;
                recycler.scrollBy(0, targetView.getBottom());
            } else if (animate) {

                Log.v(TAG_ChatFragment, "scrollToPosition: view is not in recycler, scrolling to its position" + position);

                scrollTo(position, false);

            }
        }

        /**
         * Scroll to new chat message
         *
         * @param position chat element position to scroll to
         * @param smoothScroll whether to scroll to position smoothly
         */
        void scrollTo(int position, boolean smoothScroll) {
            RecyclerView recycler = recyclerRef.get();
            if(recycler==null)
                return;

            RecyclerView.Adapter<?> adapter = recycler.getAdapter();

            if (adapter == null) return;

            int adapterCount = adapter.getItemCount();
            if (position >= adapterCount)
                position = adapterCount - 1;
            if (position >= 0) {
                scrollingPos = position;
                if (smoothScroll) {
                    recycler.smoothScrollToPosition(position);
                } else {
                    recycler.scrollToPosition(position);
                }
            }
        }


        /**
         * interface for loading more items to the chat,
         * triggered on handling scrolls on the recycler view
         */
        interface ItemsLoader {
            /**
             * handle loading items, triggered when the recycler list is scrolled to its edge
             *
             * @param downward whether the recycler displays the chat chronologically
             */
            void loadNext(boolean downward);
        }


    }

    /**
     * Inner class, because it reads the fragment's chatRecycler and chatAdapter when the broadcast
     * receiver arms scrollOnNextLayout.
     */
    private class ChatLayoutManager extends LinearLayoutManager {

        ChatLayoutManager(Context context) {
            super(context);
        }

        boolean scrollOnNextLayout = false;

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            if (scrollOnNextLayout) {
                scrollOnNextLayout = false;

                Log.d("scrolling", "ChatLayoutManager:onLayoutCompleted: scrolling to chat end");

                int bottom = chatRecycler.getBottom();
                View view = chatRecycler.findChildViewUnder(chatRecycler.getLeft(), bottom);

                if (view != null && chatRecycler.getChildAdapterPosition(view) == (chatAdapter.getItemCount() - 1)) {
                    int itemBottom = view.getBottom() + view.getPaddingBottom() + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;

                    int extraToLastMessage = chatRecycler.getPaddingBottom();

                    int totalBottom = itemBottom + extraToLastMessage;

                    int delta = totalBottom - bottom;

                    chatRecycler.smoothScrollBy(0, delta);
                }
            }

        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }
}

/*
 * Shows one saved credit card, chosen by the cardId extra, and lets the user make it primary or
 * delete it. onCreate reads the extra, injects the view model and tells it which card to load,
 * then inflates the binding and subscribes to the view model's result subjects. It then either
 * draws the card or leaves if none was found. A button tap starts a loading animation and calls
 * the view model. A true result finishes the animation and returns to the credit-card list after
 * half a second; an HTTP failure reverts the buttons. onResume rebuilds the view model, binding
 * and subscriptions when either is null, and leaves when the required data or card is missing.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.CreditCardBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import app.navigation.ActivityNavigator;

import rx.subscriptions.CompositeSubscription;

public class CreditCardActivity extends GateOpenBaseActivity {
	//regionVariables

	private CreditCardBinding binding;
	/**
	 * Holds -1 when the intent has no extras, and 0 when extras exist without the key, since
	 * Bundle.getInt defaults to 0.
	 */
	int cardId;
	CreditCardViewModel viewModel;
	public ActivityNavigator screenNavigationService;
	/**
	 * No-argument Handlers bind to the looper of the thread constructing the activity, so the
	 * delayed navigation runnables run on that thread.
	 */
	private Handler cardDeletedHandler = new Handler();
	private Handler cardMadePrimaryHandler = new Handler();
	//endregion

	//regionPrivateMethods

	private void deleteCard(int cardId) {
		// The animation starts before the request, so the button shows progress until
		// whenCardDeleted or whenHttpFails settles it.
		binding.creditCardDeleteButton.startAnimation();
		(viewModel).deleteCard(cardId);
	}

	/**
	 * True when the view model currently holds a card. It decides whether the screen can be drawn
	 * or must be left.
	 */
	private Boolean hasCreditCard() {
		Boolean hasIt = false;
		CreditCard card = viewModel.getCreditCard();
		if (card != null) {
			hasIt = true;
		}
		return (hasIt);
	}

	/**
	 * Only 0 counts as missing, which is Bundle.getInt's default for an absent key. The -1 set
	 * when there are no extras passes this check, and hasCreditCard then decides.
	 */
	private Boolean hasRequiredData() {
		Boolean hasIt = false;
		if (cardId != 0) {
			hasIt = true;
		}
		return (hasIt);
	}

	private static Boolean identityDeleted(Boolean deleted) {
		return (deleted);
	}

	private static Boolean identityMadePrimary(Boolean madePrimary) {
		return (madePrimary);
	}

	private void makePrimary(int cardId) {
		binding.creditCardMakePrimaryButton.startAnimation();
		viewModel.makePrimaryCard(cardId);
	}

	private void retrieveDataFromBundle() {
		// Starts at -1, so an intent without extras still assigns a defined value to the field.
		int cardId = -1;
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			cardId = extras.getInt("cardId");
		}
		this.cardId = cardId;
	}

	private void setupRx() {
		// One CompositeSubscription is reused and cleared first, so a second call from onResume
		// does not stack duplicate subscriptions.
		if(compositeSubscription == null) {
			compositeSubscription = new CompositeSubscription();
		}else if(compositeSubscription.hasSubscriptions()) {
			compositeSubscription.clear();
		}
		final CreditCardActivity us = this;

		// The identity filters pass only true results, so the false branches of whenCardDeleted
		// and whenCardMadePrimary are not reached through these subscriptions.
		compositeSubscription.add(
				viewModel
						.wasCardDeleted
						.filter((Boolean deleted) -> identityDeleted(deleted))
						.subscribe((Boolean deleted) -> us.whenCardDeleted(deleted))
		);

		compositeSubscription.add(
				viewModel
						.wasCardMadePrimary
						.filter((Boolean madePrimary) -> identityMadePrimary(madePrimary))
						.subscribe((Boolean madePrimary) -> us.whenCardMadePrimary(madePrimary))
		);

		// The error callback runs only if the subject itself terminates with an error.
		compositeSubscription.add(
				viewModel
						.didHttpFail
						.subscribe(
								(String httpError) -> us.whenHttpFails(httpError),
								(Throwable error) -> us.whenHttpFailsError(error)
						)
		);
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		String appTitle = getResources().getString(R.string.title_credit_cards);
		getSupportActionBar().setTitle(appTitle);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
	}

	/**
	 * Precondition: hasCreditCard is true, because the card is dereferenced without a null check.
	 * The icon is chosen by case-insensitive brand name; an unrecognized type leaves the icon
	 * unchanged.
	 */
	private void setupUi() {
		CreditCard card = viewModel.getCreditCard();
		String cardType = card.getCardType();
		if(cardType.equalsIgnoreCase("Visa")) {
			binding.creditCardListIcon.setImageResource(R.drawable.card_icon_visa);
		}else if(cardType.equalsIgnoreCase("Mastercard")) {
			binding.creditCardListIcon.setImageResource(R.drawable.card_icon_mastercard);
		}else if(cardType.equalsIgnoreCase("American Express")) {
			binding.creditCardListIcon.setImageResource(R.drawable.card_icon_amex);
		}else if(cardType.equalsIgnoreCase("Discover")) {
			binding.creditCardListIcon.setImageResource(R.drawable.card_icon_discover);
		}
		String ccMaskedNum = card.getMaskedNumber();
		binding.creditCardListTitle.setText(ccMaskedNum);
		String monthYearDisplay = card.getCardMonthYearForDisplay();
		binding.creditCardListSubtitle.setText(monthYearDisplay);
		String isPrimary = getResources().getString(R.string.text_primary_upper);
		String notPrimary = getResources().getString(R.string.text_not_primary_upper);
		Boolean showIt = card.isPrimary();
		if(showIt) {
			binding.creditCardPrimary.setText(isPrimary);
			// A primary card cannot be made primary again. INVISIBLE hides the button but keeps
			// its space in the layout; a non-primary card leaves the visibility as it was.
			binding.creditCardMakePrimaryButton.setVisibility(View.INVISIBLE);
		}else {
			binding.creditCardPrimary.setText(notPrimary);
		}
	}

	/**
	 * Builds a long Snackbar with centered haze-white text, anchored to the card's parent view.
	 */
	private void showDialog(String msg) {
		Snackbar smsg = Snackbar.make(binding.creditCardParent, msg, Snackbar.LENGTH_LONG);
		TextView tv = (TextView) smsg.getView().findViewById(R.id.snackbar_text);
		tv.setTextColor(ContextCompat.getColor(application, R.color.hang_tag_haze_white));
		tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		smsg.show();
	}
	//endregionPrivateMethods

	//regionOverrideMethods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: cardId must be read before setupViewModel passes it on. The view model
		// must exist before setupBinding binds it and setupRx subscribes to it.
		retrieveDataFromBundle();
		setupViewModel();
		setupBinding();
		setupRx();
		setupToolbar();
		if(hasCreditCard()) {
			setupUi();
		}else {
			// Leaving here skips setupUi, which would otherwise dereference a null card.
			goBack();
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the subscriptions before dropping the view model stops its subjects from
		// calling into this destroyed activity.
		unsubscribeRx();
		if (viewModel != null) {
			viewModel = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			goBack();
			return (true);
		}
		return (super.onOptionsItemSelected(item));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so the data and card checks happen twice on first
		// start.
		if(hasRequiredData()) {
			// Rebuilds only when the view model or binding is null; otherwise the subscriptions
			// from onCreate stay in place.
			if(viewModel == null || binding == null) {
				setupViewModel();
				setupBinding();
				setupRx();
			}
			if (!hasCreditCard()) {
				goBack();
			}
		}else {
			goBack();
		}
	}
	//endregion

	//regionPublicMethods

	@Override
	public void setupBinding() {
		// Inflates the layout once; later calls reuse it and only rebind the view model and click
		// listeners.
		if (binding == null) {
			binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card);
		}
		binding.setViewModel(viewModel);
		binding.creditCardMakePrimaryButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// cardId is read from the field at click time, not captured when the listener is
				// created.
				makePrimary(cardId);
			}
		});
		binding.creditCardDeleteButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteCard(cardId);
			}
		});
	}

	@Override
	public void setupViewModel() {
		this.viewModelComponent = ((HangTagApplication)getApplication()).getAppComponent().plus(new ViewModelModule(this));
		this.viewModelComponent.inject(this);
		// Must follow inject, which supplies viewModel.
		viewModel.setCreditCard(cardId);
	}

	public void unsubscribeRx() {
		if(compositeSubscription != null) {
			compositeSubscription.clear();
		}
	}
	//endregion

	//regionPrivateGatesHandlers

	private void whenCardDeleted(Boolean deleted) {
		if(deleted) {
			binding.creditCardDeleteButton.doneLoadingAnimation(R.color.hang_tag_green, checkIcon);
			// Waiting 500 ms before navigating keeps the green check icon visible briefly.
			cardDeletedHandler.postDelayed(gotoCreditCards, 500);
		}else {
			binding.creditCardDeleteButton.revertAnimation();
		}
	}

	private void whenCardMadePrimary(Boolean madePrimary) {
		if(madePrimary) {
			binding.creditCardMakePrimaryButton.doneLoadingAnimation(R.color.hang_tag_green, checkIcon);
			cardMadePrimaryHandler.postDelayed(gotoCreditCardsAfterPrimary, 500);
		}else {
			binding.creditCardMakePrimaryButton.revertAnimation();
		}
	}

	private void whenHttpFails(String msg) {
		// Every HTTP failure resets both buttons, whichever request failed.
		binding.creditCardDeleteButton.revertAnimation();
		binding.creditCardMakePrimaryButton.revertAnimation();
		showDialog(msg);
	}

	/**
	 * The thrown error itself is not shown; the user sees only the no-connection text.
	 */
	private void whenHttpFailsError(Throwable error) {
		Resources res = application.getResources();
		String msg = res.getString(NetworkError.NO_CONNECTION.resource());
		showDialog(msg);
	}
	//endregion

	//regionLambdas

	private Runnable gotoCreditCards = new Runnable() {
		@Override
		public void run() {
			// Shown just before navigating, anchored to this screen's parent view, with default
			// text color unlike showDialog.
			String msg = getResources().getString(R.string.card_deleted);
			Snackbar smsg = Snackbar.make(binding.creditCardParent, msg, Snackbar.LENGTH_LONG);
			TextView tv = (TextView) smsg.getView().findViewById(R.id.snackbar_text);
			tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			smsg.show();
			screenNavigationService.gotoViewCreditCardsClearTop(CreditCardActivity.this);
		}
	};

	private Runnable gotoCreditCardsAfterPrimary = new Runnable() {
		@Override
		public void run() {
			screenNavigationService.gotoViewCreditCardsClearTop(CreditCardActivity.this);
		}
	};
	//endregion
}

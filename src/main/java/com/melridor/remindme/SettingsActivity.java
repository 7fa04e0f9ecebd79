/*
 * Settings screen that adds the general, notification and prime preference sets and handles
 * purchases and rewarded ads. Through overridden hooks, it either loads headers that open the
 * three inner fragments or adds all three XML screens into one list under category titles. In both
 * cases summaries are bound with the same keys through one shared SummaryUpdateListener. While
 * prime is active, the upgrade and credits entries are disabled; otherwise their clicks reach
 * onPreferenceClick, which queries purchase options or offers a rewarded ad. Purchase callbacks
 * set prime to last 30 days and disable the upgrade entry.
 */
package com.melridor.remindme;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.melridor.common.SummaryUpdateListener;
import com.melridor.remindme.util.AppUtils;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Application settings, shown either as a single list or split by category headers.
 */
public class SettingsActivity extends BillingActivity implements Preference.OnPreferenceClickListener {

	/**
	 * One static binder is shared by the activity and the general and notification fragments.
	 */
	private static final SummaryUpdateListener preferenceBinder = new SnoozeTimeSummaryUpdater();

	/**
	 * Read from the show_upgrade intent extra in onCreate, with false as the default; when true,
	 * onPurchases opens purchase options for a user who is not prime.
	 */
	private boolean showUpgrade;

    /**
     * Null until the credits entry is first clicked while online; each loadRewardedAd call then
     * replaces it.
     */
    RewardedAd rewardedAd;

    boolean showRewardedAdWhenLoaded;

    com.google.android.gms.ads.rewarded.RewardedAdCallback rewardedAdCallback = new PrimeRewardCallback(this);

	@Override
	@TargetApi(11)
	protected void loadHeaders(List<PreferenceActivity.Header> target) {
		// Each header in pref_headers must name a fragment that isValidFragment accepts.
		loadHeadersFromResource(R.xml.pref_headers, target);
	}

	@Override
	protected void addPreferenceScreens() {
		// pref_general gets no category title, so its entries come first, ahead of the two titled
		// sections.
		addPreferencesFromResource(R.xml.pref_general);

		// Notifications category
        PreferenceCategory category = new PreferenceCategory(this);
        category.setTitle(R.string.pref_header_notifications);
        // The category is added before the next XML is inflated so that the heading sits above the
        // preferences added after it.
        getPreferenceScreen().addPreference(category);
        addPreferencesFromResource(R.xml.pref_notification);

        // Premium version category
        category = new PreferenceCategory(this);
        category.setTitle(R.string.pref_header_prime);
        getPreferenceScreen().addPreference(category);
        addPreferencesFromResource(R.xml.pref_prime);
	}

    @Override
    protected boolean isValidFragment(String fragmentName) {

        // Allows the three inner fragments by class name for header navigation; any other name is
        // accepted only if the superclass allows it.
        return GeneralPreferenceFragment.class.getName().equals(fragmentName) ||
        		NotificationPreferenceFragment.class.getName().equals(fragmentName) ||
                PrimePreferenceFragment.class.getName().equals(fragmentName) || super.isValidFragment(fragmentName);
    }

	@Override
	protected void bindPreferenceActions() {
		// Each findPreference result is passed to bindSummary without a null check.
		preferenceBinder.bindSummary(findPreference("time_option"));
		preferenceBinder.bindSummary(findPreference("date_range"));
		preferenceBinder.bindSummary(findPreference("date_format"));
		preferenceBinder.bindSummary(findPreference("mode_pref"));
		preferenceBinder.bindSummary(findPreference("launcher_pref"));
		preferenceBinder.bindSummary(findPreference("ringtone_pref"));
		preferenceBinder.bindSummary(findPreference("snooze_time"));

		// The activity itself becomes the click listener for both the upgrade and credits entries.
		bindOrDisable(this, findPreference("upgrade_pref"), findPreference("credits_pref"));
	}

	@Override
	protected void onPurchases(List<com.android.billingclient.api.Purchase> purchases) {
	    // The first purchase with getPurchaseState() == 1 sets prime to end 30 days from now (2,592,000,000 ms =
	    // 30 × 86,400,000). The loop then stops, so several matches do not add up.
	    for ( com.android.billingclient.api.Purchase purchase: purchases) {
	        if (purchase.getPurchaseState() == 1) {
	            // Prime for 30 days
	            RemindMe.setPrimeUntil(System.currentTimeMillis() + 2592000000L);
	            break;
            }
        }
	    // Prime is recorded before this check, so a finishing activity still saves it but skips
	    // the UI updates.
	    if (isFinishing()) {
	        return;
        }
        // When prime is active, even from an earlier grant, the upgrade entry is disabled;
        // otherwise only a launch with show_upgrade opens the purchase menu.
        if (RemindMe.isPrime()) {
            Preference pref = findPreference("upgrade_pref");
            if (pref != null) {
                // Guarded because the upgrade entry may be absent from this activity's own
                // preference screen.
                pref.setEnabled(false);
            }
        } else if (showUpgrade) {
            queryPurchaseOptions();
        }
    }

	@Override
	protected void onPurchase(com.android.billingclient.api.Purchase purchase) {
		// Uses the same 30-day window as onPurchases; a purchase in any other state changes
		// nothing and shows no toast.
		if (purchase.getPurchaseState() == 1) {
			RemindMe.setPrimeUntil(System.currentTimeMillis() + 2592000000L);
			Preference pref = findPreference("upgrade_pref");
			if (pref != null) {
				pref.setEnabled(false);
			}
			Toast.makeText(this, R.string.thank_you, Toast.LENGTH_LONG).show();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUpgrade = getIntent().getBooleanExtra("show_upgrade", false);
    }

	/**
	 * While prime, every non-null preference passed is disabled and gets no listener; otherwise
	 * each non-null one gets the listener. Null entries, such as a key missing from the current
	 * screen, are skipped in both branches.
	 */
	static void bindOrDisable(Preference.OnPreferenceClickListener listener, Preference... prefs) {
		if (RemindMe.isPrime()) {
			for (Preference pref : prefs) {
				if (pref != null) {
					pref.setEnabled(false);
				}
			}
		} else {
			for (Preference pref : prefs) {
				if (pref != null) {
					pref.setOnPreferenceClickListener(listener);
				}
			}
		}
	}

	@Override
	protected void onSkuDetails(List<com.android.billingclient.api.SkuDetails> skuDets) {
		// An empty list shows nothing, so the user gets neither a dialog nor a message.
		if (!skuDets.isEmpty()) {
			showPurchaseChoices(skuDets);
		}
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// Both handled keys return true to consume the click; when offline the user only sees a
		// short toast.
		if ("upgrade_pref".equals(pref.getKey())) {
			if (AppUtils.isOnline()) {
				queryPurchaseOptions();
			} else {
				Toast.makeText(this, "No connectivity", Toast.LENGTH_SHORT).show();
			}
			return true;
		}

		if ("credits_pref".equals(pref.getKey())) {

            if (AppUtils.isOnline()) {
                // A new ad load starts only if none exists yet; an existing ad object is kept as
                // is.
                if (rewardedAd == null) {
                    loadRewardedAd();
                }
                // The dialog appears at once, without waiting for the ad to finish loading.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.credits_msg)
                        .setPositiveButton(R.string.watch_ad, new AdShowClickListener(this))
                        .setNegativeButton(R.string.cancel, new NoOpClickListener(this));
                builder.create().show();
            } else {
                Toast.makeText(this, "No connectivity", Toast.LENGTH_SHORT).show();
            }
			return true;
		}
		// Clicks on other keys are not consumed and fall through to default handling.
		return false;
	}


	/**
	 * Builds one line per SKU in list order as "title - currency price", with the price part in
	 * small HTML text. ProductChoiceListener receives the same list, so item positions match
	 * skuDets.
	 */
	private void showPurchaseChoices(List<com.android.billingclient.api.SkuDetails> skuDets) {
		List<CharSequence> desc = new ArrayList<>();
		for (com.android.billingclient.api.SkuDetails skuDet : skuDets) {
			skuDet.getSku();
			String currency = skuDet.getPriceCurrencyCode();
			skuDet.getPriceAmountMicros();
			desc.add(AppUtils.fromHtml(String.format("%s - <small>%s %s</small>", skuDet.getTitle(), currency, skuDet.getPrice())));
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Menu").setItems(desc.toArray(new CharSequence[desc.size()]), new ProductChoiceListener(this, skuDets));
		if (!isFinishing()) {
			builder.create().show();
		}
	}

	@TargetApi(11)
	public static class GeneralPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_general);
			// Bind the summaries of the preferences to their values.
			preferenceBinder.bindSummary(findPreference("time_option"));
			preferenceBinder.bindSummary(findPreference("date_range"));
			preferenceBinder.bindSummary(findPreference("date_format"));
			preferenceBinder.bindSummary(findPreference("mode_pref"));
			preferenceBinder.bindSummary(findPreference("launcher_pref"));
		}
	}

	@TargetApi(11)
	public static class NotificationPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_notification);
			preferenceBinder.bindSummary(findPreference("ringtone_pref"));
			preferenceBinder.bindSummary(findPreference("snooze_time"));
		}
	}

	@TargetApi(11)
	public static class PrimePreferenceFragment extends PreferenceFragment {
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Runs in onActivityCreated so that getActivity returns the host; the cast requires
			// the host to implement OnPreferenceClickListener, as SettingsActivity does.
			bindOrDisable((Preference.OnPreferenceClickListener) getActivity(), findPreference("upgrade_pref"), findPreference("credits_pref"));
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_prime);
		}
	}

    /**
     * Replaces any previous rewardedAd and resets showRewardedAdWhenLoaded before the new request.
     */
    final RewardedAd loadRewardedAd() {
        showRewardedAdWhenLoaded = false;
        rewardedAd = new RewardedAd(this, getString(R.string.rewarded_credits_id));
        AdLoadCallback loadListener = new AdLoadCallback(this);
        // Loading is asynchronous, so the returned ad may not be ready when this method returns.
        rewardedAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build(), loadListener);
        return rewardedAd;
    }

}

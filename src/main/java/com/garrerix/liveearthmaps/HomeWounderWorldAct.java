/*
 * Shows seven image tiles, each opening WounderWorld_StreetView with its index 0–6 under the "Key"
 * extra, and shows two banner ads and an interstitial ad. A tap stores the tile's index in
 * ButtonPosition. It then either navigates at once and bumps the static
 * HomeMainActivity.adsCounter, or calls showInterstial. If the ad is shown, its dismissal or
 * show-failure callback later calls goToNextLevel, which reads the stored index, so the index must
 * be set before the ad is requested to show. loadInters runs at creation and again after each ad
 * closes, and Back always returns to HomeMainActivity.
 */
package com.garrerix.liveearthmaps;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

@SuppressWarnings("deprecation")
public class HomeWounderWorldAct extends AppCompatActivity {

    /**
     * Index of the last tapped tile. goToNextLevel reads it either right away or later from an ad
     * callback, so a second tap before the ad closes changes where the first ad leads.
     */
    private  int ButtonPosition;

    /**
     * Both views come from the layout in showBannerAd and are loaded with the same request.
     */
    AdView mAdView1,mAdView2;
    private static final String TAG = "interstitial add";
    /**
     * Each instance loads its own ad, whose callbacks navigate from this instance. It is cleared
     * as soon as it is shown, so the same ad is never shown twice.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before showBannerAd, whose findViewById calls need the adView1 and adView2
        // views from this layout.
        setContentView(R.layout.activity_wounder_world_main);
        showBannerAd();
        // Loading starts here, so an ad may already be ready when the counter first reaches 3.
        loadInters();

    }

    /**
     * Every tile follows the same rule. Below 3 the tap navigates at once and bumps the shared
     * counter. At 3 or more it shows the interstitial first, if one is loaded. After an ad resets the
     * counter to 1, taps two and three navigate directly (counter 2, then 3), and the fourth tap
     * shows the next ad.
     */
    public void onClickWounderI1(View v) {

        // An id other than the seven tiles matches no case, so the tap changes nothing.
        switch (v.getId()) {
            case R.id.im1_wounder_1:
                ButtonPosition = 0;
                // The counter is a static field of HomeMainActivity, so its value carries across
                // instances of this activity and is shared with any other code that writes it.
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    // goToNextLevel never reads the counter, so running the increment after
                    // navigation gives the same result as running it before.
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
            case R.id.im1_wounder_2:
                ButtonPosition = 1;
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
            case R.id.im1_wounder_3:
                ButtonPosition = 2;
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
            case R.id.im1_wounder_4:
                ButtonPosition = 3;
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
            case R.id.im1_wounder_5:
                ButtonPosition = 4;
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
            case R.id.im1_wounder_6:
                ButtonPosition = 5;
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
            case R.id.im1_wounder_7:
                ButtonPosition = 6;
                if (HomeMainActivity.adsCounter >= 3) {
                    showInterstial();
                } else {
                    goToNextLevel();
                    HomeMainActivity.adsCounter = (HomeMainActivity.adsCounter + 1);
                }
                break;
        }
    }

    /**
     * Maps ButtonPosition to the same number in the "Key" extra, and any value outside 0–6 starts
     * nothing. Only position 0 also finishes this activity. The other positions leave it on the
     * back stack beneath the street view.
     */
    public  void goToNextLevel(){
        if (ButtonPosition == 0) {
            Intent intent = new Intent(this, WounderWorld_StreetView.class);
            intent.putExtra("Key", 0);
            startActivity(intent);
            finish();
        } else if (ButtonPosition == 1) {
            Intent intent1 = new Intent(this, WounderWorld_StreetView.class);
            intent1.putExtra("Key", 1);
            startActivity(intent1);
        } else if (ButtonPosition == 2) {
            Intent intent2 = new Intent(this, WounderWorld_StreetView.class);
            intent2.putExtra("Key", 2);
            startActivity(intent2);
        } else if (ButtonPosition == 3) {
            Intent intent3 = new Intent(this, WounderWorld_StreetView.class);
            intent3.putExtra("Key", 3);
            startActivity(intent3);
        } else if (ButtonPosition == 4) {
            Intent intent4 = new Intent(this, WounderWorld_StreetView.class);
            intent4.putExtra("Key", 4);
            startActivity(intent4);
        } else if (ButtonPosition == 5) {
            Intent intent5 = new Intent(this, WounderWorld_StreetView.class);
            intent5.putExtra("Key", 5);
            startActivity(intent5);
        } else if (ButtonPosition == 6) {
            Intent intent6 = new Intent(this, WounderWorld_StreetView.class);
            intent6.putExtra("Key", 6);
            startActivity(intent6);
        }
    }


    /**
     * Builds the same intent as goToNextLevel from an explicit key rather than ButtonPosition, and
     * always finishes this activity afterwards.
     */
    private void nextActivity(int key) {
        Intent intent = new Intent(this, WounderWorld_StreetView.class);
        intent.putExtra("Key", key);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Loading is asynchronous: the method returns at once, and mInterstitialAd is set only when
     * onAdLoaded runs. The ad-unit id comes from the home_interstitial_id string resource.
     */
    private void loadInters() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.home_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.e(TAG, "onAdLoaded");
                        // The full-screen callback is attached to each ad as it loads. Dismissal
                        // and show failure both reload and then navigate, so the tap that
                        // triggered the ad still reaches its street view.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("TAG", "The ad was dismissed.");
                                // A new load is requested before navigating. Its result replaces
                                // mInterstitialAd later through onAdLoaded.
                                loadInters();
                                goToNextLevel();

                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("TAG", "The ad failed to show.");
                                loadInters();
                                goToNextLevel();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, loadAdError.getMessage());
                        // Left null, so showInterstial navigates at once until a later load succeeds.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * If an ad is loaded, it is shown and the counter drops to 1 at once, while navigation waits
     * for the ad's callbacks. If none is loaded, it navigates directly and leaves the counter
     * unchanged. For example, with the counter at 3 and no ad ready, each tap navigates and the
     * counter stays at 3, so every tap tries again until a load succeeds.
     */
    public  void showInterstial(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            HomeMainActivity.adsCounter = 1;
        } else {
            goToNextLevel();
        }
    }
    /**
     * Starts a new HomeMainActivity and finishes this one, rather than popping back to whatever
     * screen was below.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeMainActivity.class));
        finish();
    }
    private void showBannerAd() {

        // The completion listener is empty, and the banner loads below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView1 = findViewById(R.id.adView1);
        mAdView2 = findViewById(R.id.adView2);

        // The one request is built once and passed to both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
    }
}

/*
 * Presents a screen of 52 image tiles, each a category of place, and opens a map search for the
 * tapped category around the device's current coordinates, with Google Mobile Ads banners and an
 * interstitial mixed in. A tap stores its number in clickPosition. It then either calls
 * goToNextLevel at once and raises the static HomeMainActivity.adsCounter, or, once that counter
 * reaches 3, goes through showInterstial, whose dismissal callback registered in loadInters calls
 * goToNextLevel later. goToNextLevel turns the number into a query phrase, and goToMap either
 * fires a geo intent or, when no network is connected, shows a dialog offering Wi-Fi settings.
 * onCreate must inflate the layout and bind the views before attaching listeners, and must create
 * the location tracker before any tap can reach goToMap.
 */
package com.garrerix.liveearthmaps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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

public class NearbyMeMainActivity extends AppCompatActivity {

    /**
     * Fifty-two tiles in all across this declaration and the next, one for each clickPosition
     * value from 1 to 52. The declaration order differs from the numbering, so each tile's number
     * is fixed by its listener in onCreate, not by its place here.
     */
    private ImageView irfan_mapImgAirport, irfan_mapImgAtm, irfan_mapImgArt, irfan_mapImgBank, irfan_mapImgBakery, irfan_mapImgBeauty,
            irfan_mapImgBicyle, irfan_mapImgBook, irfan_mapImgBus, irfan_mapImgCarRepair, irfan_mapImgCarWash,
            irfan_mapImgCasino, irfan_mapImgChruch, irfan_mapImgCourtHouse, irfan_mapImgDentist, irfan_mapImgDepartStore,
            irfan_mapImgDoctor, irfan_mapImgEmbassy, irfan_mapImgFireStation, irfan_mapImgFood, irfan_mapImgGasStation,
            irfan_mapImgGym, irfan_mapImgTemple, irfan_mapImgInsurance, irfan_mapImgJewlery, irfan_mapImgLaundry,
            irfan_mapImgLibrary, irfan_mapImgLawyer, irfan_mapImgMailDelivery, irfan_mapImgMosque, irfan_mapImgMesuem,
            irfan_mapImgMovie, irfan_mapImgNightClub, irfan_mapImgPark, irfan_mapImgParking, irfan_mapImgPet, irfan_mapImgPolice,
            irfan_mapImgPostOffice, irfan_mapImgPharmacy, mapImageResturant, irfan_mapImgSchool, irfan_mapImgShoeStore,
            irfan_mapImgShopingMal, irfan_mapImgStadium, irfan_mapImgTrain, irfan_mapImgTaxi, irfan_mapImgTravel, irfan_mapImgBar;
    private ImageView irfan_mapImgUni, irfan_mapImgZoo, irfan_mapImgToilets, irfan_mapImgCollege;
    /**
     * Created once in onCreate; goToMap asks it for latitude and longitude each time it runs, not
     * when the screen opens.
     */
    private GPSTrackerAct mapgpsTracker;
    /**
     * Number of the tile tapped last, from 1 to 52. It stays 0 until the first tap, and
     * goToNextLevel ignores 0. It is read again when an interstitial closes, so it must keep its
     * value while the ad is on screen.
     */
    public int clickPosition;
    /**
     * Shown by the "Use Application" button of the no-network dialog and dismissed by
     * MyCountDownTimer.onFinish; each press replaces it with a new dialog.
     */
    public ProgressDialog mapprogressDialog;
    /**
     * Started together with that progress dialog; each press of the button creates a new timer.
     */
    public CountDownTimer mapcountDownTimer;
    /**
     * Tick spacing in milliseconds; onTick does nothing, so this value has no visible effect.
     */
    private final long mapinterval = 1000;
    /**
     * Total countdown in milliseconds: the progress dialog stays up for about 3000 ms before
     * onFinish dismisses it.
     */
    private final long mapstartTime = 3000;
    /**
     * Seven banner slots, bound and loaded in showBannerAd; all seven ids must exist in the
     * layout.
     */
    AdView mAdView1,mAdView2,mAdView3,mAdView4,mAdView5,mAdView6,mAdView7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must come first, because every findViewById call below, in the view-binding method
            // and in showBannerAd, searches this layout.
            setContentView(R.layout.nearbyuseract);
            // Binds the 52 tile fields; it has to run before the listener calls below, or each
            // field is still null.
            irfan_find_By_Ides();
            // First of two interstitial loads started during onCreate; the second comes after the
            // try block. Each load completes on its own and assigns mInterstitialAd, so the field
            // holds whichever ad arrives last.
            loadInters();
            // The tracker receives this activity and exists before any listener can fire, since
            // click events are only delivered after onCreate returns.
            mapgpsTracker = new GPSTrackerAct(this);

            // Every tile listener follows this shape: record the tile's number, then route the tap
            // through the ad gate. These numbers are the only link between a tile and its query
            // phrase in goToNextLevel, so the two lists must change together.
            irfan_mapImgAirport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before either branch, because goToNextLevel now and the interstitial's
                    // dismissal callback later both read this field.
                    clickPosition = 1;
                    // Ad gate on a counter shared through HomeMainActivity. Starting from 0, taps
                    // one to three open the map directly and raise it to 1, 2 and 3; the fourth
                    // tap sees 3 and goes to showInterstial. If no ad is loaded there, the counter
                    // is not reset, so every later tap keeps trying for an ad until one shows.
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        // Counted after the map request; goToMap catches its own exceptions, so
                        // the count rises even when no map opens or the no-network dialog appears.
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 2 resolves to the "atm" query.
            irfan_mapImgAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 2;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 3 resolves to "art gallery".
            irfan_mapImgArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 3;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 4 resolves to "bank".
            irfan_mapImgBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 4;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 5 resolves to "bakery".
            irfan_mapImgBakery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 5;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 6 resolves to "beauty saloon".
            irfan_mapImgBeauty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 6;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 7 resolves to "bicycle".
            irfan_mapImgBicyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 7;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 8 resolves to "book store".
            irfan_mapImgBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 8;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 9 resolves to "bus station".
            irfan_mapImgBus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 9;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 10 resolves to "car repair".
            irfan_mapImgCarRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 10;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 11 resolves to "car wash".
            irfan_mapImgCarWash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 11;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 12 resolves to "casino".
            irfan_mapImgCasino.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 12;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 13 resolves to the query string "chruch".
            irfan_mapImgChruch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 13;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 14 resolves to "courthouse".
            irfan_mapImgCourtHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 14;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 15 resolves to "dentist".
            irfan_mapImgDentist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 15;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 16 resolves to "department store".
            irfan_mapImgDepartStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 16;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 17 resolves to "doctor".
            irfan_mapImgDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 17;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 18 resolves to "embassy".
            irfan_mapImgEmbassy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 18;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 19 resolves to "fire station".
            irfan_mapImgFireStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 19;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 20 resolves to "food".
            irfan_mapImgFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 20;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 21 resolves to "gas station".
            irfan_mapImgGasStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 21;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 22 resolves to "gym".
            irfan_mapImgGym.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 22;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 23 resolves to "hindu temple".
            irfan_mapImgTemple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 23;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 24 resolves to "insurance agency".
            irfan_mapImgInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 24;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 25 resolves to "jewelry store".
            irfan_mapImgJewlery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 25;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 26 resolves to "laundry".
            irfan_mapImgLaundry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 26;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 27 resolves to "library".
            irfan_mapImgLibrary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 27;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 28 resolves to "Lawyer".
            irfan_mapImgLawyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 28;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 29 resolves to "mail delivery".
            irfan_mapImgMailDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 29;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 30 resolves to "mosque".
            irfan_mapImgMosque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 30;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 31 resolves to "museum".
            irfan_mapImgMesuem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 31;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 32 resolves to "movie theater".
            irfan_mapImgMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 32;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 33 resolves to "night club".
            irfan_mapImgNightClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 33;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 34 resolves to "Park".
            irfan_mapImgPark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 34;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 35 resolves to "parking".
            irfan_mapImgParking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 35;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 36 resolves to "pet store".
            irfan_mapImgPet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 36;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 37 resolves to "police".
            irfan_mapImgPolice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 37;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 38 resolves to "post office".
            irfan_mapImgPostOffice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 38;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 39 resolves to "pharmacy".
            irfan_mapImgPharmacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 39;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 40 is the stadium tile. Numbers follow this listener order, while the field
            // declarations place the restaurant tile before the stadium.
            irfan_mapImgStadium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 40;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 41 resolves to "restaurant".
            mapImageResturant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 41;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 42 resolves to "school".
            irfan_mapImgSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 42;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 43 resolves to "shoe store".
            irfan_mapImgShoeStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 43;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 44 resolves to "shopping mall".
            irfan_mapImgShopingMal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 44;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 45 resolves to "train station".
            irfan_mapImgTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 45;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 46 resolves to "travel agency"; it is registered before the taxi tile,
            // which takes 47.
            irfan_mapImgTravel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 46;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 47 resolves to "taxi stand".
            irfan_mapImgTaxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 47;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 48 resolves to "university".
            irfan_mapImgUni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 48;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 49 resolves to "zoo".
            irfan_mapImgZoo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 49;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 50 resolves to "bar", although its field is declared at the end of the
            // first field list.
            irfan_mapImgBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 50;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });
            // Position 51 resolves to "toilets".
            irfan_mapImgToilets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 51;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });

            // Position 52, the highest number, resolves to "college".
            irfan_mapImgCollege.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = 52;
                    if (HomeMainActivity.adsCounter >= 3) {
                        showInterstial();
                    } else {
                        goToNextLevel();
                        HomeMainActivity.adsCounter++;
                    }
                }
            });

        } catch (Exception e) {
            // An exception anywhere above stops the remaining listener registrations and leaves
            // those tiles without a click handler, while the banner and the second interstitial
            // load below still run.
            e.printStackTrace();
        }
        // Called outside the try, so a missing banner view id throws here instead of being caught.
        showBannerAd();
        // Runs even when the try block failed, so an interstitial can still load if view setup
        // threw before reaching the first call.
        loadInters();
    }


    /**
     * Looks up each tile by its layout id and stores it in its field. An id absent from the layout
     * leaves the field null, and the matching setOnClickListener in onCreate then throws into
     * onCreate's catch.
     */
    public void irfan_find_By_Ides() {
        irfan_mapImgAirport = findViewById(R.id.irfan_img_airport);
        irfan_mapImgAtm = findViewById(R.id.irfan_img_atm);
        irfan_mapImgArt = findViewById(R.id.irfan_img_art);
        irfan_mapImgBank = findViewById(R.id.irfan_img_bank);
        irfan_mapImgBakery = findViewById(R.id.irfan_img_bakery);
        irfan_mapImgBeauty = findViewById(R.id.irfan_img_beauty);
        irfan_mapImgBicyle = findViewById(R.id.irfan_img_bicyle);
        irfan_mapImgBook = findViewById(R.id.irfan_img_book);
        irfan_mapImgBar = findViewById(R.id.irfan_img_bar);
        irfan_mapImgBus = findViewById(R.id.irfan_img_bus);
        irfan_mapImgCarRepair = findViewById(R.id.irfan_img_car_repair);
        irfan_mapImgCarWash = findViewById(R.id.irfan_img_car_wash);
        irfan_mapImgCasino = findViewById(R.id.irfan_img_casino);
        irfan_mapImgChruch = findViewById(R.id.irfan_img_chruch);
        irfan_mapImgCourtHouse = findViewById(R.id.irfan_img_courthouse);
        irfan_mapImgDentist = findViewById(R.id.irfan_img_destist);
        irfan_mapImgDepartStore = findViewById(R.id.irfan_img_departmental);
        irfan_mapImgDoctor = findViewById(R.id.irfan_img_doctor);
        irfan_mapImgEmbassy = findViewById(R.id.irfan_img_embassy);
        irfan_mapImgFireStation = findViewById(R.id.irfan_img_firestation);
        irfan_mapImgFood = findViewById(R.id.irfan_img_food);
        irfan_mapImgGasStation = findViewById(R.id.irfan_img_gas);
        irfan_mapImgGym = findViewById(R.id.irfan_img_gym);
        irfan_mapImgTemple = findViewById(R.id.irfan_img_hindu);
        irfan_mapImgInsurance = findViewById(R.id.irfan_img_insurance);
        irfan_mapImgJewlery = findViewById(R.id.irfan_img_jewlery);
        irfan_mapImgLaundry = findViewById(R.id.irfan_img_laundry);
        irfan_mapImgLawyer = findViewById(R.id.irfan_img_layer);
        irfan_mapImgLibrary = findViewById(R.id.irfan_img_library);
        irfan_mapImgMailDelivery = findViewById(R.id.irfan_img_mealdilvery);
        irfan_mapImgMosque = findViewById(R.id.irfan_img_mosque);
        irfan_mapImgMovie = findViewById(R.id.irfan_img_movie);
        irfan_mapImgMesuem = findViewById(R.id.irfan_img_mesuem);
        irfan_mapImgNightClub = findViewById(R.id.irfan_img_nightclub);
        irfan_mapImgPark = findViewById(R.id.irfan_img_park);
        irfan_mapImgParking = findViewById(R.id.irfan_img_parking);
        irfan_mapImgShopingMal = findViewById(R.id.irfan_img_shoppingmal);
        irfan_mapImgPet = findViewById(R.id.irfan_img_pet);
        irfan_mapImgPharmacy = findViewById(R.id.irfan_img_pharmacy);
        irfan_mapImgPolice = findViewById(R.id.irfan_img_police);
        irfan_mapImgPostOffice = findViewById(R.id.irfan_img_postoffice);
        mapImageResturant = findViewById(R.id.irfan_img_resturant);
        irfan_mapImgSchool = findViewById(R.id.irfan_img_school);
        irfan_mapImgShoeStore = findViewById(R.id.irfan_img_shoestoor);
        irfan_mapImgStadium = findViewById(R.id.irfan_img_stdium);
        irfan_mapImgTaxi = findViewById(R.id.irfan_img_taxi);
        irfan_mapImgTrain = findViewById(R.id.irfan_img_train);
        irfan_mapImgTravel = findViewById(R.id.irfan_img_travel);
        irfan_mapImgUni = findViewById(R.id.irfan_img_uni);
        irfan_mapImgZoo = findViewById(R.id.irfan_img_zoo);
        irfan_mapImgToilets = findViewById(R.id.irfan_img_toilets);
        irfan_mapImgCollege = findViewById(R.id.irfan_img_college);

    }

    /**
     * Receives a search phrase and opens it as a geo query centred on the tracker's coordinates,
     * or offers network settings when nothing is connected. Every failure, including a missing
     * maps app, is caught and printed, so callers never see an exception.
     */
    private void goToMap(String uri) {
        try {
            if (isNetworkAvailable()) {
                // Coordinates are fetched per call, so each tap uses the tracker's values at that
                // moment.
                double latitude = mapgpsTracker.getLatitude();
                double longitude = mapgpsTracker.getLongitude();
                // For example, latitude 24.86, longitude 67.01 and the phrase "bank" give
                // geo:24.86,67.01?q=bank. A phrase with a space, such as "car wash", is
                // concatenated unchanged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + uri));
                // Restricts the intent to that one package. If it is not installed, startActivity
                // throws ActivityNotFoundException, the catch below prints it, and the tap opens
                // nothing.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            } else {
                // No map request is kept for later; the user must tap the tile again once
                // connected.
                openWifySettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and is connected. A null service, no active
     * network or any exception from the lookup all give false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetworkInfo = null;
        try {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Asks the user what to do when goToMap finds no connection. Neither button retries the map
     * request: one launches the system Wi-Fi settings screen, and the other shows a short progress
     * dialog and then leaves the user on the tiles.
     */
    public void openWifySettings() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Back and an outside touch cannot dismiss the dialog, so the user has to choose a
            // button.
            builder.setCancelable(false);
            builder.setTitle("Internet Disable");
            builder.setMessage("Internet Disable,Do You Want To Enable It");
            builder.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Names the settings component directly by package and class. If the
                        // device has no such activity, startActivity throws, the catch below
                        // prints the error, and the user stays on this screen.
                        intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Use Application", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // The timer starts before the progress dialog exists. This works because
                        // onFinish is delivered on this same main thread, and only after this
                        // click handler has returned and the dialog has been assigned.
                        mapcountDownTimer = new MyCountDownTimer(mapstartTime, mapinterval);
                        mapcountDownTimer.start();
                        mapprogressDialog = new ProgressDialog(NearbyMeMainActivity.this);
                        mapprogressDialog.setMessage("Loading....");
                        // The user cannot dismiss it; onFinish removes it once mapstartTime has
                        // passed.
                        mapprogressDialog.setCancelable(false);
                        mapprogressDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns clickPosition into a place phrase and hands it to goToMap. A tile listener calls it
     * directly, or the interstitial callbacks call it later, in which case it uses whatever value
     * clickPosition holds at that moment.
     */
    public void goToNextLevel() {
        // Branches are tested in order and at most one matches; values outside 1 to 52, including
        // the initial 0, match none and nothing happens.
        if (clickPosition == 1) {
            goToMap("airport");
        } else if (clickPosition == 2) {
            goToMap("atm");
        } else if (clickPosition == 3) {
            goToMap("art gallery");
        } else if (clickPosition == 4) {
            goToMap("bank");
        } else if (clickPosition == 5) {
            goToMap("bakery");
        } else if (clickPosition == 6) {
            goToMap("beauty saloon");
        } else if (clickPosition == 7) {
            goToMap("bicycle");
        } else if (clickPosition == 8) {
            goToMap("book store");
        } else if (clickPosition == 9) {
            goToMap("bus station");
        } else if (clickPosition == 10) {
            goToMap("car repair");
        } else if (clickPosition == 11) {
            goToMap("car wash");
        } else if (clickPosition == 12) {
            goToMap("casino");
        } else if (clickPosition == 13) {
            goToMap("chruch");
        } else if (clickPosition == 14) {
            goToMap("courthouse");
        } else if (clickPosition == 15) {
            goToMap("dentist");
        } else if (clickPosition == 16) {
            goToMap("department store");
        } else if (clickPosition == 17) {
            goToMap("doctor");
        } else if (clickPosition == 18) {
            goToMap("embassy");
        } else if (clickPosition == 19) {
            goToMap("fire station");
        } else if (clickPosition == 20) {
            goToMap("food");
        } else if (clickPosition == 21) {
            // Example: a tap on the gas station tile sets 21, and with coordinates 24.86 and 67.01
            // the intent URI becomes geo:24.86,67.01?q=gas station.
            goToMap("gas station");
        } else if (clickPosition == 22) {
            goToMap("gym");
        } else if (clickPosition == 23) {
            goToMap("hindu temple");
        } else if (clickPosition == 24) {
            goToMap("insurance agency");
        } else if (clickPosition == 25) {
            goToMap("jewelry store");
        } else if (clickPosition == 26) {
            goToMap("laundry");
        } else if (clickPosition == 27) {
            goToMap("library");
        } else if (clickPosition == 28) {
            goToMap("Lawyer");
        } else if (clickPosition == 29) {
            goToMap("mail delivery");
        } else if (clickPosition == 30) {
            goToMap("mosque");
        } else if (clickPosition == 31) {
            goToMap("museum");
        } else if (clickPosition == 32) {
            goToMap("movie theater");
        } else if (clickPosition == 33) {
            goToMap("night club");
        } else if (clickPosition == 34) {
            goToMap("Park");
        } else if (clickPosition == 35) {
            goToMap("parking");
        } else if (clickPosition == 36) {
            goToMap("pet store");
        } else if (clickPosition == 37) {
            goToMap("police");
        } else if (clickPosition == 38) {
            goToMap("post office");
        } else if (clickPosition == 39) {
            goToMap("pharmacy");
        } else if (clickPosition == 40) {
            goToMap("stadium");
        } else if (clickPosition == 41) {
            goToMap("restaurant");
        } else if (clickPosition == 42) {
            goToMap("school");
        } else if (clickPosition == 43) {
            goToMap("shoe store");
        } else if (clickPosition == 44) {
            goToMap("shopping mall");
        } else if (clickPosition == 45) {
            goToMap("train station");
        } else if (clickPosition == 46) {
            goToMap("travel agency");
        } else if (clickPosition == 47) {
            goToMap("taxi stand");
        } else if (clickPosition == 48) {
            goToMap("university");
        } else if (clickPosition == 49) {
            goToMap("zoo");
        } else if (clickPosition == 50) {
            goToMap("bar");
        } else if (clickPosition == 51) {
            goToMap("toilets");
        } else if (clickPosition == 52) {
            // Adding a tile means a new listener number above 52 and a matching branch here.
            goToMap("college");
        }
    }


    /**
     * Non-static inner class, so onFinish can reach the activity's mapprogressDialog; it is only
     * used for the pause after the "Use Application" button.
     */
    public class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Dismisses the dialog the field holds when the countdown ends, which is the one shown
            // together with this timer.
            mapprogressDialog.dismiss();
        }

        /**
         * Ticks are ignored; only the end of the countdown has an effect.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tag for the load callbacks' log lines; the full-screen callbacks log under the literal
     * string "TAG" instead.
     */
    private static final String TAG = "interstitial add";
    /**
     * Each instance loads its own ad, and each completed load overwrites the previous value. The
     * ad's dismissal callback belongs to the instance whose loadInters() call produced it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Replaces the default back behaviour, since the superclass method is not called: it starts
     * HomeMainActivity with a plain intent and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(NearbyMeMainActivity.this, HomeMainActivity.class));
        finish();
    }
    /**
     * Initializes the ads SDK with an empty completion listener and then, without waiting for that
     * callback, requests a banner for each of the seven AdView slots.
     */
    private void showBannerAd() {
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView1 = findViewById(R.id.adView1);
        mAdView2 = findViewById(R.id.adView2);
        mAdView3 = findViewById(R.id.adView3);
        mAdView4 = findViewById(R.id.adView4);
        mAdView5 = findViewById(R.id.adView5);
        mAdView6 = findViewById(R.id.adView6);
        mAdView7 = findViewById(R.id.adView7);
        // One request object is shared by all seven loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
        mAdView3.loadAd(adRequest);
        mAdView4.loadAd(adRequest);
        mAdView5.loadAd(adRequest);
        mAdView6.loadAd(adRequest);
        mAdView7.loadAd(adRequest);
    }

    /**
     * Starts an asynchronous interstitial load. Nothing is stored until onAdLoaded runs, so a
     * showInterstial call right after this still sees whatever the field held before.
     */
    private void loadInters() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the home_interstitial_id string resource.
        InterstitialAd.load(this,getResources().getString(R.string.home_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e(TAG, "onAdLoaded");
                        // Registered on the loaded ad itself, so these callbacks fire only when
                        // this particular ad is shown.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.e("TAG", "The ad was dismissed.");
                                // A new load starts before navigation, so the next ad can be
                                // fetched while the map is in front; the tap that triggered the ad
                                // is then completed from the current clickPosition.
                                loadInters();
                                goToNextLevel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.e("TAG", "The ad failed to show.");
                                // Handled the same way as a dismissal, so a tap still reaches its
                                // map when the ad cannot be displayed; the counter was already
                                // reset in showInterstial.
                                loadInters();
                                goToNextLevel();
                            }

                            // Once the ad is displayed the field is cleared, and showInterstial
                            // falls back to opening the map directly until the reload started on
                            // dismissal completes.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;

                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.e(TAG,loadAdError.getMessage());
                        // Cleared on failure so showInterstial() opens the map at once. Another load
                        // starts only when loadInters() is called again, from onCreate or after a
                        // dismissal.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Shows the cached interstitial when one has finished loading, then resets the shared click
     * counter to 0; the map then opens from the dismissal callback registered in loadInters().
     * With no ad loaded, the map opens at once.
     */
    public void showInterstial(){

        // With an ad present, the map is not opened here but from onAdDismissedFullScreenContent
        // or onAdFailedToShowFullScreenContent.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(NearbyMeMainActivity.this);
            // Reset as soon as show() returns, before the ad closes, so the next three taps go
            // straight to the map again.
            HomeMainActivity.adsCounter = 0;

        } else {
            // With no ad, the map opens now and the counter stays at 3 or more, so the next tap
            // checks for an ad again.
            goToNextLevel();
        }
    }

}

/*
 * Shows a list of languages with flag icons and, when one is tapped, switches the app's locale and
 * reopens the diary screen. languageNames and flagIcons are parallel arrays handed to
 * LanguageAdapter, and the clicked list position picks both the row shown and the locale that
 * LanguageItemClickListener applies. Leaving through the back icon, the system back key or a
 * language row starts DiaryActivity with the same extra and finishes this activity. A banner ad is
 * loaded on creation and follows the activity's pause, resume and destroy events, and an
 * interstitial ad is requested alongside it.
 */
package trending.corner.secretdiary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class LanguageActivity extends Activity {
  private static final String TAG = "SECRET";

  /**
   * Each index must line up with the same index in languageNames and with the position checks in
   * LanguageItemClickListener; both arrays hold 17 entries, the last being the placeholder row
   * that applies no locale.
   */
  Integer[] flagIcons = {
      R.mipmap.ic_en_flag, R.mipmap.ic_it_flag, R.mipmap.ic_fr_flag, R.mipmap.ic_es_flag,
      R.mipmap.ic_pt_flag, R.mipmap.ic_ru_flag, R.mipmap.ic_hi_flag, R.mipmap.ic_ja_flag,
      R.mipmap.ic_fil_flag, R.mipmap.ic_id_flag, R.mipmap.ic_ko_flag, R.mipmap.ic_ar_flag,
      R.mipmap.ic_el_flag, R.mipmap.ic_th_flag, R.mipmap.ic_be_flag, R.mipmap.ic_tr_flag,
      R.mipmap.ic_world_flag};

  /**
   * Names are written in their own scripts rather than taken from string resources, so they read
   * the same whatever locale is active; their order fixes which position maps to which locale
   * code.
   */
  String[] languageNames = {
      "English", "Italiano", "Français", "Español", "Português", "русский", "हिन्दी", "日本語", "Pilipino", "Bahasa Indonesia", "한국어", "العَرَبِية", "Ελληνικά", "ไทย", "беларуская мова", "Türkçe", "Soon More Languages!"};

  ListView languageList;

  private AdView mAdView;

  // INTERSTITIAL
  InterstitialAd interstitialAd;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_language);

      // BANNER
      mAdView = (AdView) findViewById(R.id.adView);
      // A builder with no options gives a default ad request, and the banner starts loading as
      // soon as the layout is set.
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);

      // INTERSTITIAL
      // Prepare an interstitial ad the first time the activity is launched
      loadInterstitialAd();

      // ACTION BAR
      ImageView back = (ImageView) findViewById(R.id.back);
      // The on-screen back icon calls onBackPressed, so it leaves this screen exactly as the
      // system back key does.
      back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
      });

      TextView textViewLanguages = (TextView) findViewById(R.id.txtLanguages);
      // Typefaces are read from the assets folder each time onCreate runs; createFromAsset throws
      // if the named font file is not there.
      Typeface myFontSettings = Typeface.createFromAsset(getAssets(), "fonts/ADVENTPRO-MEDIUM.TTF");
      textViewLanguages.setTypeface(myFontSettings);

      // CUSTOM ACTIONBAR FONT
      Typeface myTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
      String title = getString(R.string.title_actionbar);
      SpannableStringBuilder SS = new SpannableStringBuilder(title);
      // The span runs from 0 to the title's length, so the whole title string is drawn in the
      // custom typeface.
      SS.setSpan (new CustomTypefaceSpan("test", myTypeface), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Row position n shows languageNames[n] with flagIcons[n], and the same n reaches
        // LanguageItemClickListener as position.
        LanguageAdapter languageAdapter = new LanguageAdapter(LanguageActivity.this, languageNames, flagIcons);
        languageList = (ListView) findViewById(R.id.listLanguages);
        languageList.setAdapter(languageAdapter);
        languageList.setOnItemClickListener(new LanguageItemClickListener());
    }

      private void loadInterstitialAd() {
        // Create an ad.
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the inst_placement string resource; loadAd only starts an
        // asynchronous load, so the ad is ready some time later.
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
      }

    /**
     * Maps a tapped row position to a language code, makes it the JVM default locale and pushes it
     * into the base context's resources; positions must follow the order of languageNames.
     */
    class LanguageItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          if (position == 0) {
            // Each branch builds a new Configuration holding only the chosen locale and applies it
            // with updateConfiguration, so text is loaded in that language by screens created
            // afterwards, such as the DiaryActivity started below.
            Locale localeEn = new Locale("en");
            Locale.setDefault(localeEn);
            Configuration configEn = new Configuration();
            configEn.locale = localeEn;
            getBaseContext().getResources().updateConfiguration(configEn, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 1) {
            Locale localeIt = new Locale("it");
            Locale.setDefault(localeIt);
            Configuration configIt = new Configuration();
            configIt.locale = localeIt;
            getBaseContext().getResources().updateConfiguration(configIt, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 2) {
            Locale localeFr = new Locale("fr");
            Locale.setDefault(localeFr);
            Configuration configFr = new Configuration();
            configFr.locale = localeFr;
            getBaseContext().getResources().updateConfiguration(configFr, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 3) {
            Locale localeEs = new Locale("es");
            Locale.setDefault(localeEs);
            Configuration configEs = new Configuration();
            configEs.locale = localeEs;
            getBaseContext().getResources().updateConfiguration(configEs, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 4) {
            Locale localePt = new Locale("pt");
            Locale.setDefault(localePt);
            Configuration configPt = new Configuration();
            configPt.locale = localePt;
            getBaseContext().getResources().updateConfiguration(configPt, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 5) {
            Locale localeRu = new Locale("ru");
            Locale.setDefault(localeRu);
            Configuration configRu = new Configuration();
            configRu.locale = localeRu;
            getBaseContext().getResources().updateConfiguration(configRu, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 6) {
            Locale localeHi = new Locale("hi");
            Locale.setDefault(localeHi);
            Configuration configHi = new Configuration();
            configHi.locale = localeHi;
            getBaseContext().getResources().updateConfiguration(configHi, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 7) {
            Locale localeJa = new Locale("ja");
            Locale.setDefault(localeJa);
            Configuration configJa = new Configuration();
            configJa.locale = localeJa;
            getBaseContext().getResources().updateConfiguration(configJa, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 8) {
            Locale localeFil = new Locale("fil");
            Locale.setDefault(localeFil);
            Configuration configFil = new Configuration();
            configFil.locale = localeFil;
            getBaseContext().getResources().updateConfiguration(configFil, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 9) {
            // "in" is the code java.util.Locale has long used for Indonesian, so the tag here
            // differs from the id used in the flag's resource name.
            Locale localeIndonesia = new Locale("in");
            Locale.setDefault(localeIndonesia);
            Configuration configIndonesia = new Configuration();
            configIndonesia.locale = localeIndonesia;
            getBaseContext().getResources().updateConfiguration(configIndonesia, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 10) {
            Locale localeKo = new Locale("ko");
            Locale.setDefault(localeKo);
            Configuration configKo = new Configuration();
            configKo.locale = localeKo;
            getBaseContext().getResources().updateConfiguration(configKo, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 11) {
            Locale localeAr = new Locale("ar");
            Locale.setDefault(localeAr);
            Configuration configAr = new Configuration();
            configAr.locale = localeAr;
            getBaseContext().getResources().updateConfiguration(configAr, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 12) {
            Locale localeEl = new Locale("el");
            Locale.setDefault(localeEl);
            Configuration configEl = new Configuration();
            configEl.locale = localeEl;
            getBaseContext().getResources().updateConfiguration(configEl, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 13) {
            Locale localeTh = new Locale("th");
            Locale.setDefault(localeTh);
            Configuration configTh = new Configuration();
            configTh.locale = localeTh;
            getBaseContext().getResources().updateConfiguration(configTh, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 14) {
            Locale localeBe = new Locale("be");
            Locale.setDefault(localeBe);
            Configuration configBe = new Configuration();
            configBe.locale = localeBe;
            getBaseContext().getResources().updateConfiguration(configBe, getBaseContext().getResources().getDisplayMetrics());
          }
          if (position == 15) {
            Locale localeTr = new Locale("tr");
            Locale.setDefault(localeTr);
            Configuration configTr = new Configuration();
            configTr.locale = localeTr;
            getBaseContext().getResources().updateConfiguration(configTr, getBaseContext().getResources().getDisplayMetrics());
          }

          if (position == 16) {
            // "Soon More Languages!" entry: stay on this screen
          } else {
            // Positions 0 to 15 have just applied a locale, so DiaryActivity is started again to
            // load its text in that language, and finish removes this screen from the back stack.
            Intent intent = new Intent(LanguageActivity.this, DiaryActivity.class);
            intent.putExtra("datekeyret", "");
            startActivity(intent);
            finish();
          }
        }
    }

  @Override
    public void onPause() {
      // The null checks cover calls that arrive before onCreate has assigned mAdView; the banner
      // is paused before super.onPause and resumed after super.onResume.
      if (mAdView != null) {
        mAdView.pause();
      }
      super.onPause();
    }

  @Override
    public void onResume() {
      super.onResume();
      if (mAdView != null) {
        mAdView.resume();
      }
    }

  @Override
    public void onDestroy() {
      if (mAdView != null) {
        // The banner is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        mAdView.destroy();
      }
      super.onDestroy();
    }

  @Override
    public void onBackPressed() {
      // super.onBackPressed is not called; instead DiaryActivity is started with the same
      // datekeyret extra the item listener sends, and this activity finishes.
      Intent intent = new Intent(LanguageActivity.this, DiaryActivity.class);
      intent.putExtra("datekeyret", "");
      startActivity(intent);
      finish();
    }
}

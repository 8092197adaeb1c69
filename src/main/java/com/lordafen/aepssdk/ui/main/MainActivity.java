/*
 * Shows the SDK's home screen: a close icon, a notes text and a three-column grid of menu entries
 * built from the stored configuration. onCreate gets an ActionViewModel, inflates the layout,
 * builds the menu and header, then observes the view model's bank list and network loading state.
 * Menu taps arrive through onMenuItemClick and start either the authentication screen or the
 * action screen. A freshly loaded bank list can start one of those screens at once when the
 * configuration asks for a direct launch. Views are looked up lazily on first use, so none may be
 * read before setContentView.
 */
package com.lordafen.aepssdk.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.action.ActionViewModel;

import com.lordafen.aepssdk.data.DirectLaunch;
import com.lordafen.aepssdk.data.DirectLaunchKt;
import com.lordafen.aepssdk.data.MainMenu;
import com.lordafen.aepssdk.data.SettingResponse;
import com.lordafen.aepssdk.ui.action.ActionActivity;
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import decoration.GridDividerDecoration;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.lordafen.aepssdk.R;

import app.aeps2.AepsApplication;

import app.aeps.scan.LoadingState;

import app.aeps.AepsStyler;

public final class MainActivity extends AppCompatActivity implements MenuAdapter.OnMenuItemClickListener {
   /**
    * Holds the dialog created by the latest LOADING state so that a later DISMISS can close it; it
    * stays null until the first LOADING.
    */
   public LoadingDialog loadingDialog;
   /**
    * Assigned in onCreate; setupListeners throws an uninitialized-property exception if it runs
    * first.
    */
   public ActionViewModel mainActivityViewModel;
   public MenuAdapter menuAdapter;
   /**
    * Each lazy value runs findViewById when its getter is first called and caches the view, so the
    * getters only work once the layout has been set.
    */
   public final Lazy logoView;
   public final Lazy notesView;
   public final Lazy recyclerView;
   /**
    * True when onCreate received a saved-state bundle; setupListeners reads it to decide whether a
    * bank list already held counts as fresh.
    */
   private boolean restored;
   /**
    * Only registers the lazy lookups here, because no view exists before onCreate.
    */
   public MainActivity() {
      MainActivity activity = this;
      this.logoView = LazyKt.lazy(() -> {
         return findLogoView(activity);
      });
      this.notesView = LazyKt.lazy(() -> {
         return findNotesView(activity);
      });
      this.recyclerView = LazyKt.lazy(() -> {
         return findRecyclerView(activity);
      });
   }
   public static final ImageView findLogoView(MainActivity activity) {
      return (ImageView) activity.findViewById(R.id.logo);
   }
   private final ImageView getLogoView() {
      // The null check throws if the layout has no view with that id.
      Object value = this.logoView.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (ImageView)value;
   }
   private final TextView getNotesView() {
      Object value = this.notesView.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (TextView)value;
   }
   public final RecyclerView getRecyclerView() {
      Object value = this.recyclerView.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (RecyclerView)value;
   }
   /**
    * The logo acts as a close button that finishes the activity. String.valueOf turns a null note
    * from the loaded settings into the text "null".
    */
   public final void setupHeader() {
      ImageView logoView = this.getLogoView();
      MainActivity activity = this;
      logoView.setOnClickListener(view -> {
         activity.finish();
      });
      SettingResponse response = AepsApplication.Companion.getInstance().loadSettingResponse();
      this.getNotesView().setText(String.valueOf(response.getAepshomescreennotes()));
   }
   public final void setupMenu() {
      // Converts the configured menus into MainMenu items and lays them out three per row, with
      // this activity as the click listener and isCompact false.
      ArrayList<MainMenu> mainMenu = DirectLaunchKt.convertToMainMenu(this, AepsApplication.Companion.getInstance().loadAepsConfiguration().getMenus());
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
      this.menuAdapter = new MenuAdapter(this, mainMenu, this, false);
      RecyclerView recyclerView = this.getRecyclerView();
      recyclerView.setLayoutManager(gridLayoutManager);
      MenuAdapter adapter = this.menuAdapter;
      // This branch cannot be taken, because menuAdapter is assigned a few lines above.
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
         adapter = null;
      }

      recyclerView.setAdapter(adapter);
      // Calling setupMenu again would add a second divider decoration to the same list.
      this.getRecyclerView().addItemDecoration(new GridDividerDecoration(this.getApplicationContext(), R.drawable.divider));
   }
   private final void initViews() {
      this.setupMenu();
   }
   private final void setupListeners() {
      ActionViewModel viewModel = this.mainActivityViewModel;
      if(viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
         viewModel = null;
      }

      MainActivity activity = this;
      // A list the view model already held, when this activity is recreated, was handled by the
      // one before it, so it does not launch again. A new activity may find its own list already
      // there, as the view model can load it before setupListeners runs.
      final boolean banksLoaded = this.restored && viewModel.banksLiveData().getValue() != null;
      // The observers are bound to this activity's lifecycle: they run only while it is started
      // and go when it is destroyed. A null list is ignored.
      viewModel.banksLiveData().observe(this, new FunctionObserver((Function1<List, Unit>) list -> {
         if(list != null) {
            // Stores a mutable copy of the received banks in the application instance, replacing
            // any earlier list.
            AepsApplication.Companion.getInstance().setBanks(new ArrayList());
            AepsApplication.Companion.getInstance().setBanks(CollectionsKt.toMutableList(list));
            AepsConfiguration configuration = AepsApplication.Companion.getInstance().loadAepsConfiguration();
            DirectLaunch directLaunch = configuration.getDirectLaunch();
            // A launch needs a DirectLaunch flagged on and a list not already held by a recreated
            // activity. Example: after a rotation with banks loaded, restored is true and the
            // value is non-null, so banksLoaded is true and nothing launches a second time.
            if(!banksLoaded && directLaunch != null && directLaunch.isDirectLaunch()) {
               // Transaction actions open ActionActivity with the same title string a menu tap
               // passes; authentication actions use the same arguments that onMenuItemClick uses
               // for the matching menu names.
               switch(configuration.getDirectLaunch().getAction()) {
               case AADHAR_PAY:
                  ActionActivity.Companion.start(activity, activity.getString(R.string.aadharPay));
                  break;
               case BALANCE_ENQUIRY:
                  ActionActivity.Companion.start(activity, activity.getString(R.string.balanceEnquiry));
                  break;
               case MINI_STATEMENT:
                  ActionActivity.Companion.start(activity, activity.getString(R.string.miniStatement));
                  break;
               case CASH_WITHDRAWAL:
                  ActionActivity.Companion.start(activity, activity.getString(R.string.cashWithdrawal));
                  break;
               case EKYC:
                  AuthenticateActivity.Companion.startAuthenticate(activity, "", "EKYC", false, null);
                  break;
               case DAILY_2FA_AEPS:
                  AuthenticateActivity.Companion.startAuthenticate(activity, "WAP", "DAILY", false, null);
                  break;
               case DAILY_2FA_AADHAR_PAY:
                  AuthenticateActivity.Companion.startAuthenticate(activity, "WAPY", "DAILY", false, null);
               // With no break after the previous case, control reaches this break, so
               // DAILY_2FA_AADHAR_PAY starts only the authenticate screen, and MOVE_TO_BANK starts
               // nothing.
               case MOVE_TO_BANK:
                  break;
               default:
                  // Any action value outside the listed cases throws here.
                  throw new NoWhenBranchMatchedException();
               }
            }
         }

         return Unit.INSTANCE;
      }));
      viewModel.tranNetworkLoadingStateLiveData().observe(this, new FunctionObserver((Function1<LoadingState, Unit>) loadingState -> {
         // A null loading state fails this check and throws before any dialog work.
         Intrinsics.checkNotNull(loadingState);
         activity.handleLoadingState(loadingState);
         return Unit.INSTANCE;
      }));
   }
   /**
    * Uses the lazy views, so it must run after setContentView.
    */
   private final void applyCustomStyles() {
      AepsStyler aepsStyler = AepsStyler.INSTANCE;
      aepsStyler.applyNoticeColor(this, this.getNotesView());
      aepsStyler.applyCloseIconTint(this, this.getLogoView());
   }
   private final void handleLoadingState(LoadingState loadingState) {
      // Each LOADING creates and shows a new dialog and replaces the stored reference. DISMISS
      // closes the dialog from the latest LOADING; before any LOADING the field is null and
      // DISMISS does nothing.
      switch (loadingState) {
      case LOADING:
         String loadingMessage = this.getString(R.string.loading);
         Intrinsics.checkNotNullExpressionValue(loadingMessage, "getString(...)");
          this.loadingDialog = LoadingDialog.FACTORY.create(loadingMessage);
          LoadingDialog dialog = this.loadingDialog;
          if (dialog == null) {
              Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
              dialog = null;
          }
          dialog.show(this.getSupportFragmentManager(), "loadingDialog");
         break;
      case DISMISS:
         DialogFragment shownDialog = this.loadingDialog;
         if(shownDialog != null) {
            shownDialog.dismiss();
         }
         break;
      default:
         // Any other loading state throws.
         throw new NoWhenBranchMatchedException();
      }

   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Lets content draw behind the system bars; the insets listener set below pads it back
      // inside them.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      // A ViewModelProvider scoped to this activity returns the same ActionViewModel across
      // configuration changes, which is why a recreated activity can find a bank list already
      // present.
      this.mainActivityViewModel = new ViewModelProvider(this).get(ActionViewModel.class);
      // Must precede initViews and setupHeader, since their lazy view lookups need the inflated
      // layout.
      this.setContentView(R.layout.activity_main);
      // Pads the content view by the system-bar insets each time insets are dispatched.
      ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(android.R.id.content), MainActivity::applyWindowInsets);
      this.initViews();
      this.setupHeader();
      // Observers are attached after the menu and header are built. LiveData delivers any value it
      // already holds once this activity starts; only a bank list loaded for it triggers a direct
      // launch.
      this.restored = savedInstanceState != null;
      this.setupListeners();
      this.applyCustomStyles();
      AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this);
   }
   @Override
   public void onMenuItemClick(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      if(Intrinsics.areEqual(name, this.getString(R.string.ekyc))) {
         AuthenticateActivity.Companion.startAuthenticate(this, "", "EKYC", false, null);
      } else if(Intrinsics.areEqual(name, this.getString(R.string.daily2faAeps))) {
         AuthenticateActivity.Companion.startAuthenticate(this, "WAP", "DAILY", false, null);
      } else if(Intrinsics.areEqual(name, this.getString(R.string.daily2faAadharPay))) {
         AuthenticateActivity.Companion.startAuthenticate(this, "WAPY", "DAILY", false, null);
      } else {
         ActionActivity.Companion.start(this, name);
      }

   }
   public static final TextView findNotesView(MainActivity activity) {
      return (TextView) activity.findViewById(R.id.notes);
   }
   public static final RecyclerView findRecyclerView(MainActivity activity) {
      return (RecyclerView) activity.findViewById(R.id.menuList);
   }

   /**
    * Returns the insets unconsumed so child views still receive them. Example: a 63 px status bar
    * and 126 px navigation bar in portrait give padding top 63, bottom 126 and zero on both sides.
    */
   public static final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(insets, "insets");
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
      view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
      return insets;
   }

   // Adapts a Kotlin function to a LiveData observer.
   public static final class FunctionObserver implements Observer, FunctionAdapter {
      public final Function1 function;
      public FunctionObserver(Function1 function) {
         super();
         Intrinsics.checkNotNullParameter(function, "function");
         this.function = function;
      }

      @Override
      public final Function<?> getFunctionDelegate() {
         return this.function;
      }
      /**
       * Two observers are equal when both wrap equal functions, so LiveData treats wrappers around
       * the same function as one observer; hashCode follows the same delegate to stay consistent
       * with this.
       */
      @Override
      public final boolean equals(Object other) {
         return other instanceof Observer && other instanceof FunctionAdapter?
                 Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()):
                 false;
      }

      @Override
      public final int hashCode() {
         return this.getFunctionDelegate().hashCode();
      }
      @Override
      public final void onChanged(Object value) {
         this.function.invoke(value);
      }

   }

}

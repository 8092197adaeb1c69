/*
 * Binds a list of MainMenu entries to grid cells, each showing an icon and a title, and reports
 * taps by entry name to an OnMenuItemClickListener. The adapter keeps the caller's list reference,
 * reads entries by position and sizes the grid by the list's length. onCreateViewHolder inflates a
 * cell whose holder caches its icon and title views. onBindViewHolder then fills those views and
 * sets a click handler for the entry at that position.
 */
package com.lordafen.aepssdk.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.aepssdk.data.MainMenu;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.lordafen.aepssdk.R;

import app.aeps.AepsStyler;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
   public final boolean isCompact;
   public final Context context;
   public final List<MainMenu> menus;
   public final OnMenuItemClickListener onMenuItemClickListener;

   public MenuAdapter(Context context, List<MainMenu> menus, OnMenuItemClickListener onMenuItemClickListener, boolean isCompact) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(menus, "menus");
      Intrinsics.checkNotNullParameter(onMenuItemClickListener, "onMenuItemClickListener");
      this.context = context;
      this.menus = menus;
      this.onMenuItemClickListener = onMenuItemClickListener;
      this.isCompact = isCompact;
   }
   @Override
   public void onBindViewHolder(MenuViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MainMenu menu = this.menus.get(position);
      // Looks up the drawable by its name string at run time; getIdentifier returns 0 when the
      // package has no drawable of that name.
      holder.getIconView().setImageResource(this.context.getResources().getIdentifier(menu.getDrawable(), "drawable", this.context.getPackageName()));
      holder.getTitleView().setText(menu.getName());
      AepsStyler.INSTANCE.applyMenuItemColor(this.context, holder.getTitleView());
      // The listener is replaced on every bind, so a recycled cell reports the entry it now shows,
      // not an earlier one.
      holder.itemView.setOnClickListener((v)-> {
         MenuAdapter.notifyMenuClicked(this, menu, v);
      });
   }
   @Override
   public MenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
      Intrinsics.checkNotNull(view);
      return new MenuViewHolder(view);
   }
   /**
    * Only the name is passed on, so the listener cannot tell apart two entries with the same name.
    */
   public static final void notifyMenuClicked(MenuAdapter adapter, MainMenu menu, View view) {
      adapter.onMenuItemClickListener.onMenuItemClick(menu.getName());
   }
   @Override
   public int getItemCount() {
      return this.menus.size();
   }

   /**
    * MainActivity implements this to route taps by entry name.
    */
   public interface OnMenuItemClickListener {
      void onMenuItemClick(String name);
   }

   public static final class MenuViewHolder extends RecyclerView.ViewHolder {
      public ImageView iconView;
      public TextView titleView;

      /**
       * Looks up both child views once per cell; the inflated layout must contain menuIcon and
       * menuTitle, or the null checks throw.
       */
      public MenuViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View menuIcon = itemView.findViewById(R.id.menuIcon);
         Intrinsics.checkNotNullExpressionValue(menuIcon, "findViewById(...)");
         this.iconView = (ImageView)menuIcon;
         View menuTitle = itemView.findViewById(R.id.menuTitle);
         Intrinsics.checkNotNullExpressionValue(menuTitle, "findViewById(...)");
         this.titleView = (TextView)menuTitle;
      }

      public final ImageView getIconView() {
         return this.iconView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }

}

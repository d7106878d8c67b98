/*
 * Presents an AndroidX SupportSubMenu as a framework SubMenu. General menu behaviour comes from
 * MenuWrapper, and this class forwards the submenu-specific header, icon and item calls to the
 * wrapped menu. Each setter returns this wrapper, not the wrapped menu, so chained calls keep
 * going through the framework interface.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import androidx.core.internal.view.SupportSubMenu;

 public class SubMenuWrapper extends MenuWrapper implements SubMenu {
   /**
    * The same object passed to MenuWrapper's constructor, kept here with its SupportSubMenu type
    * for the header calls.
    */
   public final SupportSubMenu wrapped;

   public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
     super(context, subMenu);
     this.wrapped = subMenu;
   }

   @Override
   public void clearHeader() {
     this.wrapped.clearHeader();
   }

   @Override
   public MenuItem getItem() {
     // The wrapped menu's item is converted by the inherited getMenuItemWrapper, so callers
     // receive a framework MenuItem.
     return getMenuItemWrapper(this.wrapped.getItem());
   }

   @Override
   public SubMenu setHeaderIcon(int i) {
     this.wrapped.setHeaderIcon(i);
     return this;
   }

   @Override
   public SubMenu setHeaderTitle(int i) {
     this.wrapped.setHeaderTitle(i);
     return this;
   }

   @Override
   public SubMenu setHeaderView(View view) {
     this.wrapped.setHeaderView(view);
     return this;
   }

   @Override
   public SubMenu setIcon(int i) {
     this.wrapped.setIcon(i);
     return this;
   }

   @Override
   public SubMenu setHeaderIcon(Drawable drawable) {
     this.wrapped.setHeaderIcon(drawable);
     return this;
   }


  @Override
   public SubMenu setHeaderTitle(CharSequence charSequence) {
     this.wrapped.setHeaderTitle(charSequence);
     return this;
   }

  @Override
   public SubMenu setIcon(Drawable drawable) {
     this.wrapped.setIcon(drawable);
     return this;
   }
 }

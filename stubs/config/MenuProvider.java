package config;

import java.util.List;

import style.FilterStyle;

/** Stand-in for the photo editor library: supplies the filter menu. */
public interface MenuProvider {
    List getItemsByType(int type);

    List getDefaultItems();

    int getItemCount(int type);

    FilterStyle getDefaultStyle();

    List getFilterList();
}

/*
 * Stands in for FilterMenuProvider and forwards every MenuProvider call to it. The real provider
 * is created on the first call rather than when the editor config is built.
 */
package photoeditor.resource;

import android.content.Context;

import java.util.List;

import config.MenuProvider;
import style.FilterStyle;

public class LazyMenuProvider implements MenuProvider {
    private FilterMenuProvider provider;
    private final Context context;

    public LazyMenuProvider(Context context) {
        this.context = context;
    }

    @Override
    public List getItemsByType(int type) {
        return this.getProvider().getItemsByType(type);
    }

    @Override
    public List getDefaultItems() {
        return this.getProvider().getDefaultItems();
    }

    @Override
    public int getItemCount(int type) {
        return this.getProvider().getItemCount(type);
    }

    @Override
    public FilterStyle getDefaultStyle() {
        return this.getProvider().getDefaultStyle();
    }

    @Override
    public List getFilterList() {
        return this.getProvider().getFilterList();
    }

    public FilterMenuProvider getProvider() {
        // After the first call the same instance is reused; until then provider is null.
        if(this.provider == null) {
            this.provider = new FilterMenuProvider(this.context);
        }
        return this.provider;
    }
}

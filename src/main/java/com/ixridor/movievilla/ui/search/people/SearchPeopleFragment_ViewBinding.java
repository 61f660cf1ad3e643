/*
 * Binds the fragment's list view and empty-state view from the inflated layout, and clears them
 * again on unbind. The parent binding is built first, then the two fields are looked up by id. A
 * view that is missing or has the wrong type makes construction fail, and the error names the
 * quoted field.
 */
package com.ixridor.movievilla.ui.search.people;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class SearchPeopleFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
    private SearchPeopleFragment target;

    @UiThread
    public SearchPeopleFragment_ViewBinding(SearchPeopleFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout,
                "field 'noItemView'", NoItemView.class);
    }

    @Override
    public void unbind() {
        SearchPeopleFragment target = this.target;
        // A second unbind is rejected, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noItemView = null;

        // This class clears its own fields before the parent unbinds its views.
        super.unbind();
    }
}

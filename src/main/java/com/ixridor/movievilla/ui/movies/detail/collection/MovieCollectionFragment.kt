/*
 * Movie list screen for one movie collection, built on MoviesFragment and backed by
 * MovieCollectionPresenter. newInstance puts the collection id in the arguments bundle. onCreate
 * injects dependencies, reads the id back, rejects a missing or -1 value, gives the id to the
 * presenter and then calls onCreated. onViewCreated sets up the empty-list view with text and a
 * back-arrow button.
 */
package com.ixridor.movievilla.ui.movies.detail.collection

import android.os.Bundle
import android.view.View

import com.ixridor.core.Preconditions
import com.ixridor.movievilla.R
import com.ixridor.movievilla.ui.movies.MoviesFragment

class MovieCollectionFragment : MoviesFragment<MovieCollectionPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentComponent().inject(this)
        // -1 marks a missing id: getLong returns it when the key is absent, and the elvis operator
        // returns it when arguments is null. The check below then rejects it.
        val collectionId = Preconditions.checkNotNull(arguments,
                "Arguments could not be null. Use newInstance method instead to initialize fragment.")
                ?.getLong(ARG_COLLECTION_ID, -1) ?: -1
        Preconditions.checkArgument(collectionId != -1L,
                "Argument {%s} is either not found or has invalid value." + "Use newInstance method instead to initialize fragment.", ARG_COLLECTION_ID)

        // The id is set only while isInit is true. The presenter's getMovies throws if the id is
        // still zero or below.
        if (mvpPresenter.isInit) {
            mvpPresenter.setCollectionId(collectionId)
        }
        onCreated(savedInstanceState)
        adapter.extraTextType = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set no item view
        noItemView.setNoItemText(R.string.no_item_available)
        val backListener = View.OnClickListener { requireActivity().onBackPressed() }
        noItemView.setNoItemFab(R.drawable.ic_arrow_back, backListener)
    }

    companion object {
        private const val ARG_COLLECTION_ID = "ARG_COLLECTION_ID"

        @JvmStatic
        fun newInstance(collectionId: Long): MovieCollectionFragment {
            val bundle = Bundle()
            bundle.putLong(ARG_COLLECTION_ID, collectionId)

            val fragment = MovieCollectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

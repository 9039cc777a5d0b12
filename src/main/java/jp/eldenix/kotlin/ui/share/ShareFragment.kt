/*
 * Builds the share screen once the host activity exists. It installs the layout's toolbar as the
 * action bar with an up button and paints the header with a rounded gradient sized from the screen
 * width. It then fills in the description text and wires the share button to a plain-text send
 * intent. viewModelFactory must be injected before onActivityCreated runs, because viewModel is
 * then replaced by the activity-scoped instance from that factory, so fragments of the same
 * activity share one ShareViewModel.
 */
package jp.eldenix.kotlin.ui.share

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import kotlinx.android.synthetic.main.fragment_share.view.*

class ShareFragment : BaseFragment(), Injectable {

    @Inject lateinit var prefs: SharedPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var viewModel: ShareViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ShareViewModel::class.java)

        (activity!! as AppCompatActivity).setSupportActionBar(view!!.toolbar)
        (activity!! as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity!! as AppCompatActivity).supportActionBar!!.setHomeButtonEnabled(true)
        setHasOptionsMenu(true)
        (activity!! as AppCompatActivity).supportActionBar!!.title = getString(R.string.share_title)

        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels

        // Header background: horizontal gradient with rounded bottom corners.
        val gd = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the bottom corners are rounded. Each has a horizontal radius of half the
            // screen width and a vertical radius of a sixth, so a width of 1080 px gives 540 by
            // 180 px.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f,
                    (width / 2).toFloat(), (width / 6).toFloat(), (width / 2).toFloat(), (width / 6).toFloat())
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(
                ContextCompat.getColor(context!!, R.color.bgGradientTop),
                ContextCompat.getColor(context!!, R.color.subscriptionHeaderGradientBottom)
            )
        }
        view!!.headerLayout.background = gd

        view!!.shareButton.setOnClickListener {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The shared message is formatted with the app's package name as its argument.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_content, context!!.packageName))
                type = "text/plain"
            }
            startActivity(intent)
        }

        val content = getString(R.string.share_content)
        view!!.shareContentTextView.setText(content)
    }

    companion object {

        fun newInstance(): ShareFragment {
            return ShareFragment()
        }
    }

}

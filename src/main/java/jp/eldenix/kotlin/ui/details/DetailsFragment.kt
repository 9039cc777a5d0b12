/*
 * Shows one contact's details and lets the user send it a "love" request or open a chat with it.
 * The contact arrives as a Parcelable argument built by newInstance and is put into a
 * DetailsViewModel that is scoped to the host activity. onActivityCreated sets up the toolbar,
 * then registers observers before it seeds the contact, so the first render happens through the
 * contact observer. Replies from the view model flow back through LiveData. A love reply updates
 * the contact and re-renders it. A created conversation opens MessagesActivity. The loading flag
 * shows or hides a dialog.
 */
package jp.eldenix.kotlin.ui.details

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.ui.messages.ConvertedConversation
import jp.eldenix.kotlin.ui.messages.MessagesActivity
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.util.SquareImageView
import jp.eldenix.kotlin.util.ext.observe
import mehdi.sakout.fancybuttons.FancyButton
import javax.inject.Inject

/**
 * Bundle key that newInstance writes and onActivityCreated reads, so the two must use the same
 * constant.
 */
private const val CONTACT = "contact"

class DetailsFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModel: DetailsViewModel

    private var mPrefs: SharedPreferences? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the view model to the activity rather than the fragment means state is kept for
        // as long as that activity lives. This replaces the injected instance.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)
                .get(DetailsViewModel::class.java)

        mPrefs = context!!.getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE)

        (activity!! as AppCompatActivity).setSupportActionBar(view!!.findViewById<Toolbar>(R.id.toolbar))
        (activity!! as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity!! as AppCompatActivity).supportActionBar!!.setHomeButtonEnabled(true)
        setHasOptionsMenu(true)

        // With a transparent expanded title, the contact's name only shows once the toolbar has
        // collapsed.
        view!!.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setExpandedTitleColor(resources.getColor(android.R.color.transparent))

        // Renders every contact value that is set, including the same object set again after a
        // love reply. A null value is ignored.
        viewModel.contact.observe(this) {
            it?.let {
                view!!.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = it.name

                // TextUtils.isEmpty treats a null photo like an empty one, so both cases fall
                // through to the default drawable.
                if (!TextUtils.isEmpty(it.photo)) {
                    Glide.with(context!!)
                            .load(Uri.parse(it.photo))
                            .into(view!!.findViewById<SquareImageView>(R.id.image))
                } else {
                    view!!.findViewById<SquareImageView>(R.id.image).setImageDrawable(if (context != null) {
                        ContextCompat.getDrawable(context!!, R.drawable.ic_details_default)
                    } else {
                        null
                    })
                }

                view!!.findViewById<TextView>(R.id.phoneNumber).text = it.phone

                // isMatched is checked before isLoveSent, so a matched contact always gets the
                // full icon even if isLoveSent is also true.
                if (it.isMatched) {
                    view!!.findViewById<FloatingActionButton>(R.id.fab).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_favorite_full_red))
                } else if (it.isLoveSent) {
                    view!!.findViewById<FloatingActionButton>(R.id.fab).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_favorite_red))
                } else {
                    view!!.findViewById<FloatingActionButton>(R.id.fab).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_favorite_normal))
                }
            }
        }

        viewModel.contact.value = arguments!!.getParcelable(CONTACT)

        viewModel.loveRequestResponsePayload.observe(this) {
            it?.let {
                // Mutates the current contact in place and then sets it again, which makes the
                // contact observer redraw the fab icon. The same contact is also sent out on
                // RxBus, and the chat button label is refreshed.
                val contact = viewModel.contact.value!!
                contact.isLoveSent = it.isLoveSent
                contact.isMatched = it.loveRequest.isMatched
                viewModel.contact.value = contact
                RxBus.publish(RxEvent.UpdateContactEvent(contact))
                updateChatButtonText(contact)
            }
        }

        viewModel.createdConversation.observe(this) {
            it?.let {
                val contact = viewModel.contact.value!!

                // Fills the photo and name from the displayed contact. The conversation itself
                // supplies the ids, message fields and timestamps.
                val conversation = ConvertedConversation(it.id,
                        it.latestMessage,
                        it.latestMessageAt,
                        false,
                        contact.photo,
                        contact.name,
                        it.ownerBPhone,
                        it.AReadAt,
                        it.createdAt,
                        contact.isMatched)

                val intent = Intent(context, MessagesActivity::class.java)
                intent.putExtra(getString(R.string.conversation_key), conversation)
                startActivity(intent)
            }
        }

        viewModel.isLoading.observe(this) {
            // The dialog shows only when the value is true. takeIf turns false into null, so false
            // and null both reach hideLoadingDialog.
            it?.takeIf { it }?.apply {
                showLoadingDialog()
            } ?: hideLoadingDialog()
        }

        val contact = viewModel.contact.value!!
        updateChatButtonText(contact)
        view!!.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // Reads the contact at click time, so a repeated tap uses the current state. The name
            // must be non-null here.
            viewModel.sendLove(viewModel.contact.value!!.phone, viewModel.contact.value!!.name!!)
        }
    }

    /**
     * The label depends on isMatched. Setting the listener again on each call replaces the earlier
     * one rather than adding a second.
     */
    private fun updateChatButtonText(contact: Contact) {
        if (contact.isMatched) {
            view!!.findViewById<FancyButton>(R.id.chatButton).setText(getString(R.string.details_chat))
        } else {
            view!!.findViewById<FancyButton>(R.id.chatButton).setText(getString(R.string.details_chat_anonymous))
        }

        view!!.findViewById<FancyButton>(R.id.chatButton).setOnClickListener {
            createConversation()
        }
    }

    private fun createConversation() {
        // isMatched is read at click time, so a match that arrived after the screen opened is
        // passed to the repository.
        val contact = viewModel.contact.value!!

        viewModel.createConversation(contact.phone, contact.isMatched)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when {
            item!!.itemId == android.R.id.home -> {
                activity!!.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * The only shown way to supply the contact that onActivityCreated requires.
         */
        fun newInstance(contact: Contact): DetailsFragment {
            val fragment = DetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable(CONTACT, contact)
            fragment.arguments = bundle
            return fragment
        }
    }
}

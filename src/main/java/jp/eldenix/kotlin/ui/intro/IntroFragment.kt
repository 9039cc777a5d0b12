/*
 * Runs a phone-number sign-in screen: a pager of intro pages, a country-code picker bound to the
 * phone field, and a code-entry layout that replaces the intro layout once the view model reports
 * a successful request. Submitting a valid number stores the client secret and the "+"-prefixed
 * phone on the activity-scoped IntroViewModel. Entering a code calls verify only after the
 * Firebase instance-id token has arrived. A verified response is saved to shared preferences
 * before moving to PermissionsActivity. A credentials client, auto-managed by the host activity,
 * powers a phone-number hint picker whose result fills the phone field.
 */
package jp.eldenix.kotlin.ui.intro

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import javax.inject.Inject

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.permissions.PermissionsActivity
import jp.eldenix.kotlin.util.ext.observe

import kotlinx.android.synthetic.main.fragment_intro.view.*

class IntroFragment : BaseFragment(), Injectable, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  // Request code passed to the hint picker; onActivityResult matches it to recognise the picker's
  // result.
  private val RC_HINT = 1000

  // Replaced in onActivityCreated by the instance scoped to the host activity, so the injected
  // value is only used until then.
  @Inject
  lateinit var viewModel: IntroViewModel

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private var pagerAdapter: IntroViewPagerAdapter? = null

  private lateinit var smsRetrieverClient: SmsRetrieverClient

  private var prefs: SharedPreferences? = null

  // Built in onActivityCreated and disconnected in onStop; showHint passes it to the hint picker.
  private var mCredentialsApiClient: GoogleApiClient? = null

  companion object {
    fun newInstance() = IntroFragment()
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_intro, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Scoping to the activity rather than the fragment lets anything else in the same activity
    // share this view model's state.
    viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(IntroViewModel::class.java)

    pagerAdapter = context?.let { IntroViewPagerAdapter(it) }
    view!!.introViewPager.adapter = pagerAdapter

    // enableAutoManage ties connection handling to the activity, with this fragment as the failure
    // listener.
    mCredentialsApiClient = context?.let {
      GoogleApiClient.Builder(it)
          .addConnectionCallbacks(this)
          .enableAutoManage(activity!!, this)
          .addApi(Auth.CREDENTIALS_API)
          .build()
    }

    // The keyboard's Done action submits like the OK button; returning true consumes it, and false
    // leaves other actions to the default handling.
    view!!.phoneNumberEditText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        submitPhone()
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }


    view!!.okButton.setOnClickListener {
      submitPhone()
    }

    view!!.verifyButton.setOnClickListener {
      verifyMessage(view!!.codeEditText.text.toString())
    }

    // Binding the phone field lets the picker report validity and the full number from what is
    // typed, which submitPhone relies on.
    view!!.ccp.registerCarrierNumberEditText(view!!.phoneNumberEditText)
    view!!.ccp.setAutoDetectedCountry(true)

    view!!.suggestView.setOnClickListener {
      showHint()
    }

    // Only a payload with success set switches to the code layout; a null or failed payload leaves
    // the intro layout showing.
    viewModel.requestResponsePayload.observe(this) {
      it?.takeIf { it.success }?.let {
        hideKeyboard()

        view!!.verifyDetails.text = getString(R.string.verify_details, viewModel.phone.value)
        view!!.verifyLayout.visibility = View.VISIBLE
        view!!.introLayout.visibility = View.GONE
      }
    }

    // The number is saved before navigating, since navigateToPermissions finishes the host
    // activity.
    viewModel.verifyResponsePayload.observe(this) {
      it?.let {
        savePhoneInPreference(it)
        navigateToPermissions()
      }
    }

    viewModel.verifyError.observe(this) {
      // takeIf keeps only true, so a false or null value shows no dialog.
      it?.takeIf { it }?.let {
        showVerifyErrorDialog()
      }
    }

    viewModel.showLoading.observe(this) {
      it?.let {
        if (it) showLoadingDialog() else hideLoadingDialog()
      }
    }

    smsRetrieverClient = SmsRetriever.getClient(context!!)


    val intentFilter = IntentFilter()
    intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

    // Private preferences file named by a string resource; savePhoneInPreference writes the
    // verified number into it.
    prefs = context!!.getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE)

    // The token arrives asynchronously; until it does, verifyMessage does nothing.
    initFCM()

    // Clears the typed code and returns to the intro layout so a different number can be entered.
    view!!.closeButton.setOnClickListener {
      view!!.codeEditText.setText("")
      view!!.verifyLayout.visibility = View.GONE
      view!!.introLayout.visibility = View.VISIBLE
    }
  }


  private fun showVerifyErrorDialog() {
    AlertDialog.Builder(context!!)
        .setMessage(R.string.intro_verify_code_error)
        .setPositiveButton(R.string.ok_button, null)
        .create()
        .show()
  }

  private fun navigateToPermissions() {
    startActivity(Intent(context, PermissionsActivity::class.java))
    activity!!.finish()
  }

  // The keyboard is hidden in both outcomes; an invalid number only shows an error dialog and
  // changes no view model state.
  private fun submitPhone() {
    hideKeyboard()
    if (view!!.ccp.isValidFullNumber) {
      doSubmit(view!!.ccp.fullNumber)
    } else {
      AlertDialog.Builder(context!!)
          .setMessage(R.string.intro_phone_error_description)
          .setPositiveButton(R.string.ok_button, null)
          .create()
          .show()
    }
  }

  @SuppressLint("CommitPrefEdits")
  private fun savePhoneInPreference(phoneNumber: PhoneNumber) {
    phoneNumber.saveToPrefs(context!!, prefs!!)
  }

  // A failed task leaves the token unset, which keeps code verification disabled.
  private fun initFCM() {
    FirebaseInstanceId.getInstance().instanceId
        .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
          override fun onComplete(task: Task<InstanceIdResult>) {
            if (!task.isSuccessful) {
              return
            }
            viewModel.token.value = task.result!!.token
          }
        })
  }

  override fun onStop() {
    super.onStop()
    // Auto-management is stopped before disconnecting so the activity does not try to manage the
    // client further.
    mCredentialsApiClient!!.stopAutoManage(activity!!)
    mCredentialsApiClient!!.disconnect()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onConnected(bundle: Bundle?) {

  }

  override fun onConnectionSuspended(i: Int) {

  }

  override fun onConnectionFailed(connectionResult: ConnectionResult) {

  }

  // Asks for phone-number identifiers only, with a cancel button; the choice returns through
  // onActivityResult under RC_HINT.
  private fun showHint() {
    val hintRequest = HintRequest.Builder()
        .setHintPickerConfig(
            CredentialPickerConfig.Builder()
                .setShowCancelButton(true)
                .build()
        )
        .setPhoneNumberIdentifierSupported(true)
        .build()
    val intent = Auth.CredentialsApi.getHintPickerIntent(
        mCredentialsApiClient, hintRequest
    )

    try {
      // Starting the sender from the fragment routes the result to this fragment's
      // onActivityResult.
      startIntentSenderForResult(
          intent.intentSender,
          RC_HINT,
          null,
          0,
          0,
          0,
          null
      )
    } catch (e: IntentSender.SendIntentException) {
      Log.e("IntroFragment", "Could not start hint picker Intent", e)
    }
  }


  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled picks, other request codes and missing data are ignored.
    if (requestCode == RC_HINT && resultCode == Activity.RESULT_OK && data != null) {
        // With selected country code 81 and id +819012345678, the pattern ([\+]81)? removes +81,
        // leaving 9012345678.
        val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY);
          // Strip the selected country's calling code so only the national number is shown
          val number = credential.id
            .replace("([\\+]${view!!.ccp.selectedCountryCode})?".toRegex(), "")
            view!!.phoneNumberEditText.setText(number)
            // Puts the cursor after the inserted number.
            view!!.phoneNumberEditText.setSelection(number.length)
    }
  }

  private fun doSubmit(phoneValue: String) {
    val clientSecret = getString(R.string.server_client_secret)
    viewModel.clientSecret = clientSecret
    // The "+" is prepended here, so a full number 819012345678 is stored as +819012345678.
    viewModel.phone.value = "+$phoneValue"
  }

  private fun verifyMessage(smsMessage: String) {

    val clientSecret = getString(R.string.server_client_secret)

    // With no token yet, the tap is silently ignored.
    viewModel.token.value?.let {
      viewModel.verify(clientSecret, smsMessage, it, view!!.ccp.selectedCountryCode)
    }
  }

}

/*
 * Sets up the conversations screen so its content draws behind a transparent status bar, then
 * shows a ConversationsFragment built from the contacts passed in the launching intent. The window
 * flags are applied in API order before setContentView, and the class hands its injected Dagger
 * fragment injector to any fragment that asks for one.
 */
package jp.eldenix.kotlin.ui.messages

import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact

class ConversationsActivity : AppCompatActivity(), HasSupportFragmentInjector {

  /**
   * This is lateinit, so calling supportFragmentInjector before injection has set it throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

  override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Covers API 19 to 20 only, where a translucent status bar is the only way to let content show
    // beneath it.
    when (SDK_INT) {
      in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH -> window.attributes = window.attributes.apply { flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS }
    }
    when {
      SDK_INT >= Build.VERSION_CODES.KITKAT -> window.decorView.systemUiVisibility =
          android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    when {
      // Clearing the translucent flag lets the transparent statusBarColor take effect. The layout
      // flags set just above still make the content extend under the bar.
      SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
        window.attributes = window.attributes.apply { flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv() }
        window.statusBarColor = Color.TRANSPARENT
      }
    }
    setContentView(R.layout.activity_conversations)

    // The list is null if the intent has no extra under this key, and it is passed to the fragment
    // unchanged.
    val contacts = intent.getParcelableArrayListExtra<Contact>(getString(R.string.list_contacts_key))
    val fm = supportFragmentManager
    // After recreation the fragment manager restores the existing fragment, so adding only when
    // the container is empty avoids stacking a second copy.
    if (fm?.findFragmentById(R.id.containerLayout) == null) {
      val fragment = ConversationsFragment.newInstance(contacts)
      fm?.beginTransaction()
          ?.add(R.id.containerLayout, fragment)
          ?.commit()
    }
  }
}

/*
 * Hosts the messages screen: it supplies Dagger's fragment injector, draws its content behind a
 * transparent status bar, and on first creation adds a MessagesFragment built from the
 * conversation passed in the launching intent.
 */
package jp.eldenix.kotlin.ui.messages

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import jp.eldenix.kotlin.R

class MessagesActivity : AppCompatActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = androidInjector


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 19–20 only, the status bar is made translucent through a window flag, because
        // setting a status bar color needs API 21.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Lay out the content behind the status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // From API 21, the translucent flag is cleared and the bar color made transparent; the
        // layout flags set above keep the content drawn beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val attributes = window.attributes
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = attributes
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_message)
        // Null if the intent lacks this extra.
        val conversation = intent.getParcelableExtra<ConvertedConversation>(getString(R.string.conversation_key))
        val fragmentManager = supportFragmentManager
        // A fragment restored after a configuration change is already in the container, so a new
        // one is only added when the container is empty.
        if (fragmentManager?.findFragmentById(R.id.messageContent) == null) {
            val fragment = MessagesFragment.newInstance(conversation)
            fragmentManager?.beginTransaction()?.add(R.id.messageContent, fragment)?.commit()
        }
    }
}

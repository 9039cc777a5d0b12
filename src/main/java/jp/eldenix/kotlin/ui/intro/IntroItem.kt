/*
 * Lists the four intro pages in order, each pairing a subtitle string resource id with a content
 * string resource id.
 */
package jp.eldenix.kotlin.ui.intro

import jp.eldenix.kotlin.R

enum class IntroItem(val subtitle: Int, val content: Int) {
  INTRO1(R.string.intro_in_love_with_a_friend, R.string.intro_in_love_with_a_friend_content),
  INTRO2(R.string.intro_anonymous_dating, R.string.intro_anonymous_dating_content),
  INTRO3(R.string.intro_free_anonymous_message_and_chat, R.string.intro_free_anonymous_message_and_chat_content),
  INTRO4(R.string.intro_easy_and_free, R.string.intro_easy_and_free_content)
}

/*
 * Provides the networking singletons for Dagger: a Moshi instance, an OkHttp client that logs and
 * authorizes requests, a Retrofit built from those two, the LovzoService created from Retrofit,
 * and a Socket.IO socket. The client reads the stored user id on every request, so the header
 * follows the preference without rebuilding anything.
 */
package jp.eldenix.kotlin.data.di

import android.content.SharedPreferences
import android.content.pm.ApplicationInfo

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import io.socket.client.IO
import io.socket.client.Socket

import java.util.Date

import javax.inject.Singleton

import jp.eldenix.kotlin.App
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.api.LovzoService

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object DataModule {

  @Provides
  @Singleton
  @JvmStatic
  fun provideMoshi(): Moshi {
    return Moshi.Builder()
      .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
      .add(KotlinJsonAdapterFactory())
      .build()
  }

  @Singleton
  @Provides
  @JvmStatic
  fun providesOkHttp(app : App, pref: SharedPreferences) : OkHttpClient {
    val builder = OkHttpClient.Builder()
    val interceptor = HttpLoggingInterceptor()
    // Bodies and headers hold the user id, phone numbers and messages, so only a debuggable build
    // logs them.
    interceptor.level = if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
      HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    // Interceptors run in the order they are added, so the logger sees each request before the
    // Authorization header is attached.
    val client = builder.addInterceptor(interceptor).addInterceptor(object : Interceptor{
        override fun intercept(chain: Interceptor.Chain): Response {
          val original = chain.request()
          val userId = pref.getString(app.getString(R.string.prefs_user_phone_id), null)
          // With no stored id, the request goes out unchanged and carries no Authorization header.
          if(userId != null){
            val request = original.newBuilder()
              .addHeader("Authorization", userId)
              .build()

            return chain.proceed(request)
          }

          return chain.proceed(original)
        }

    }).build()

    return client
  }


  @Provides
  @Singleton
  @JvmStatic
  fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
    val retrofit = Retrofit.Builder()
      .client(okHttpClient)
      .baseUrl("https://api.example:3000")
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()

    return retrofit
  }

  @Provides
  @Singleton
  @JvmStatic
  fun provideGitHubService(retrofit : Retrofit) : LovzoService {
    return retrofit.create(LovzoService::class.java)
  }

  @Provides
  @Singleton
  @JvmStatic
  fun provideSocketIO() : Socket{
    // This only creates the socket; no connection opens until connect is called on it.
    return IO.socket("https://api.example:3000")
  }
}

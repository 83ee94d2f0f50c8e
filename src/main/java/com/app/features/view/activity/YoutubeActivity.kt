/*
 * Plays a YouTube video whose link arrives in the intent extra "youtubeUrl". onCreate reduces the
 * link to a video id and closes at once when the id is blank. Otherwise it initialises the player
 * view with a key joined from four string resources. The listener loads and plays the id on a
 * fresh start, resumes on a restored one, and shows a toast with the result on failure.
 */
package com.app.features.view.activity

import android.os.Bundle
import android.widget.Toast
import com.app.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import java.util.regex.Pattern

class YoutubeActivity : YouTubeBaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_youtube)
        val extras = intent!!.extras
        val youtubeUrl = extras?.get("youtubeUrl") as String
        val videoId = extractVideoIdFromUrl(youtubeUrl)
        if (videoId.isBlank()) {
            finish()
            return
        }

        // The four resource strings are concatenated in this order to form the key.
        val key = getString(R.string.YT_API_KEY_1) + getString(R.string.YT_API_KEY_2) + getString(R.string.YT_API_KEY_3) + getString(R.string.YT_API_KEY_4)
        findViewById<YouTubePlayerView>(R.id.youtube_root).initialize(key,
                object : YouTubePlayer.OnInitializedListener {
                    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
                        // A restored player keeps its loaded video, so only play() is called;
                        // otherwise the style is set and the id loaded before playing.
                        if (!wasRestored) {
                            player?.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
                            player?.loadVideo(videoId)
                            player?.play()
                        } else {
                            player?.play()
                        }
                    }

                    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
                        Toast.makeText(this@YoutubeActivity, "Error: $result", Toast.LENGTH_LONG).show()
                    }
                })
    }

    private fun extractVideoIdFromUrl(youtubeUrl: String?): String {
        if (youtubeUrl.isNullOrBlank()) return ""

        val linkWithoutHttp = youTubeLinkWithoutProtocolAndDomain(youtubeUrl)

        // Tried in order; the first capture group of the first match is the video id
        val listExpression = arrayOf("\\?vi?=([^&]*)",
                                     "watch\\?.*v=([^&]*)",
                                     "(?:embed|vi?)/([^/?]*)",
                                     "^([A-Za-z0-9_\\-]*)")

        // For youtu.be/abc123 the remainder is abc123, and only the anchored last pattern matches
        // it. That pattern accepts zero characters, so it matches any remainder; one starting with
        // another character yields an empty id, which onCreate treats as blank.
        for (i in listExpression.indices) {
            val compiledPattern = Pattern.compile(listExpression[i])
            val matcher = compiledPattern.matcher(linkWithoutHttp)

            if (matcher.find()) {
                return matcher.group(1) ?: ""
            }
        }

        return ""
    }

    private fun youTubeLinkWithoutProtocolAndDomain(youtubeUrl: String): String {
        val compiledPattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/")
        val matcher = compiledPattern.matcher(youtubeUrl)
        var result = youtubeUrl

        if (matcher.find()) {
            val replacement = matcher.group()
            result = youtubeUrl.replace(replacement, "")
        }
        return result
    }
}

/*
 * Fills the connection-info screen from the activity's state: it shows or hides the fast badge,
 * sets the status label and IP text, sets the server name, and loads the country flag. The
 * activity's firstResume flag picks between two layouts. When it is true, the active-connection
 * container and the new_ip label show with connectionInfo.serverIp. When it is false, the error
 * view and the your_ip label show with AppState.label.
 */
package app.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.device.AppState
import app.ui.binding.ConnectionInfoBinding
import flags.countryUrl
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityConnectionInfo

internal class ConnectionInfoViewContinuation(private val info: ActivityConnectionInfo) {

    fun run() {
        val binding: ConnectionInfoBinding = this.info.binding as ConnectionInfoBinding
        binding.fastInfo.visibility = when (this.info.connectionInfo.isFast) {
            true -> View.VISIBLE
            // 8 is the value of View.GONE, so a hidden badge also takes no layout space.
            false -> 8
        }
        binding.activeConnectionContainer.visibility = when (this.info.firstResume) {
            true -> View.VISIBLE
            false -> 8
        }
        // This is the inverse of the container's condition, so exactly one of the container and
        // the error view is visible.
        binding.errorConnection.visibility = 
            if (!this.info.firstResume) View.VISIBLE else 8
        
        if (this.info.firstResume) {
            binding.statusLabel.setText(R.string.new_ip)
            binding.ipText.text = this.info.connectionInfo.serverIp
        } else {
            binding.statusLabel.setText(R.string.your_ip)
            binding.ipText.text = AppState.label
        }
        
        binding.nameText.text = this.info.connectionInfo.nameRu
        
        val targetView: AppCompatImageView = binding.svgImageView2
        val countryCode: String = this.info.connectionInfo.code
        // countryUrl is given the server's country code, e.g. "de", and its result is the address
        // Coil loads.
        val flagUrl: String = countryUrl(countryCode)
        val imageLoader: ImageLoader = Coil.imageLoader(targetView.context)
        // Flags are SVG images
        val imageRequest: ImageRequest = ImageRequest.Builder(targetView.context)
            .data(flagUrl)
            .target(targetView)
            .decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
            .build()
        // enqueue returns at once, and Coil sets the decoded image on targetView when the load
        // finishes.
        imageLoader.enqueue(imageRequest)
    }
}

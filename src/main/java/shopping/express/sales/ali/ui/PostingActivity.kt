/*
 * Lets a user choose a photo, crop it to a fixed 2:3 frame, enter a title and price, pick a gender
 * and post a product. Picking an image first checks the storage permission, then opens the system
 * picker, then the crop screen. The crop result becomes imageUri and fills the preview. Submitting
 * validates the fields, checks the same permission and shows a lock overlay. It then fetches a
 * Firebase instance token, uploads the image and calls createProduct with the uploaded URL; that
 * call's callback posts PRODUCT_POSTED and finishes the activity. The submitting flag and imageUri
 * carry state across these steps, and imageUri is kept across recreation through the saved-state
 * bundle.
 */
package shopping.express.sales.ali.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.iid.FirebaseInstanceId
import com.theartofdev.edmodo.cropper.CropImage
import modiest.fashion.clothes.R
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.api.FashionApi
import shopping.express.sales.ali.api.ImageUploader
import shopping.express.sales.ali.api.UploadCallback
import shopping.express.sales.ali.d.Gender
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.views.RollProgressView
import shopping.express.sales.ali.views.RoundImageView

class PostingActivity : AppCompatActivity() {

    /**
     * Stays unset until a crop succeeds or a saved value is restored, so every reader checks
     * isInitialized before using it.
     */
    lateinit var imageUri: Uri
    private var gender = Gender.FEMALE
    /**
     * Set to true only once the upload begins and reset only on upload error; while it is true, a
     * later token callback returns without doing anything.
     */
    private var submitting = false

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        // Request code 0 sends the result to the picker branch of onActivityResult.
        startActivityForResult(intent, 0)
    }

    // Swallows taps so nothing under the lock overlay can be touched
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    /**
     * Starts the overlay at alpha 0 so it fades in; the no-op listener consumes taps so the form
     * underneath cannot be used during submission.
     */
    private fun showLock() {
        findViewById<FrameLayout>(R.id.lockLayout).apply {
            alpha = 0f
            visibility = View.VISIBLE
            setOnClickListener(NoOpClickListener)
        }
        findViewById<RollProgressView>(R.id.progressBar).setAllowedAnimating(true)
        findViewById<FrameLayout>(R.id.lockLayout).animate().alpha(1f).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun hideLock() {
        findViewById<FrameLayout>(R.id.lockLayout).animate().alpha(0f).setInterpolator(AccelerateInterpolator()).start()
        // The 200 ms delay lets the fade-out run before the overlay's listener is dropped and it
        // leaves the layout.
        Handler(mainLooper).postDelayed({
            findViewById<FrameLayout>(R.id.lockLayout)?.setOnClickListener(null)
            findViewById<FrameLayout>(R.id.lockLayout)?.visibility = View.GONE
        }, 200)
        findViewById<RollProgressView>(R.id.progressBar)?.setAllowedAnimating(false)
    }

    private fun updateGenderButtons() {
        // Keeps exactly one of the two buttons selected, matching the current gender.
        when (gender) {
            Gender.MALE -> {
                findViewById<TextView>(R.id.buttonFemale).apply {
                    isSelected = false
                }
                findViewById<TextView>(R.id.buttonMale).apply {
                    isSelected = true
                }
            }
            Gender.FEMALE -> {
                findViewById<TextView>(R.id.buttonFemale).apply {
                    isSelected = true
                }
                findViewById<TextView>(R.id.buttonMale).apply {
                    isSelected = false
                }
            }
        }
    }

    private fun checkPermissionAndPick() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 0 makes onRequestPermissionsResult continue with pickImage once the
            // permission is granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                0
            )
        } else {
            pickImage()
        }
    }

    /**
     * Both fields are checked before any early return, so errors for both show at once; the photo
     * and permission checks come after them.
     */
    private fun validateAndUpload() {

        var fineEnough = true
        val title: String?
        findViewById<TextInputEditText>(R.id.titleEditText).also {
            title = it.text?.toString()
            if (title.isNullOrEmpty()) {
                it.error = getString(R.string.Error_Write_Description)
                fineEnough = false
            } else {
                it.error = null
            }
        }

        val price: Float?
        findViewById<TextInputEditText>(R.id.priceEditText).also {
            // A non-number gives null and an error; for example "12.5" becomes 12.5f, while "abc"
            // or an empty field fails.
            price = it.text?.toString()?.toFloatOrNull()
            if (price == null) {
                it.error = getString(R.string.Error_Price)
                fineEnough = false
            } else {
                it.error = null
            }
        }


        // Read now so the value posted is the gender at the time of the tap, even if the buttons
        // change during the async work.
        val genderValue = gender.value

        // A missing photo shows a toast and stops here, while any field errors set above stay
        // visible.
        if (!::imageUri.isInitialized) {
            Toast.makeText(this, getString(R.string.Toast_Select_Photo), Toast.LENGTH_SHORT).show()
            return
        }

        if (!fineEnough) {
            return
        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1 makes onRequestPermissionsResult rerun this whole method after a
            // grant, validating the fields again.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1
            )
            return
        }

        showLock()

        // The token arrives asynchronously, and the lock shown above blocks further input until
        // this listener unlocks it or the activity finishes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener {
            if (submitting) {
                return@addOnCompleteListener
            }

            // A failed token fetch or a null token unlocks the form and leaves submitting false,
            // so the user can tap again.
            if (!it.isSuccessful) {
                Toast.makeText(this, getString(R.string.Toast_Error), Toast.LENGTH_SHORT).show()
                hideLock()
                return@addOnCompleteListener
            }
            val token = it.result?.token
            if (token == null) {
                Toast.makeText(this, getString(R.string.Toast_Error), Toast.LENGTH_SHORT).show()
                hideLock()
                return@addOnCompleteListener
            }

            // Set before the upload so a second token callback cannot start a duplicate upload.
            submitting = true

            ImageUploader.SHARED.upload(imageUri, object : UploadCallback {
                // title and price are non-null here because the method returned earlier whenever
                // either failed validation.
                override fun onUploaded(url: String) {
                    (FashionApi.getInstanceLazy().value as FashionApi).createProduct(title!!, price!!, "https://profile.example/storefront/",
                        url, genderValue, token) {
                        EventBus.instance.postNotification(EventBus.PRODUCT_POSTED)
                        finish()
                    }
                }

                // Unlocks the form and clears submitting so another submit tap can retry the
                // upload.
                override fun didReceiveError() {
                    Toast.makeText(this@PostingActivity, getString(R.string.Toast_Error), Toast.LENGTH_SHORT).show()
                    hideLock()
                    submitting = false
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or a result without data does nothing; otherwise the chosen image is
        // sent to the crop screen.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data ?: return
                // The crop is locked to a 2:3 ratio, and its result comes back under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(uri).also {
                    it.setAspectRatio(2, 3)
                    it.setFixAspectRatio(true)
                    it.start(this)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // Only a successful crop replaces imageUri, so cancelling keeps any earlier photo.
                imageUri = result.getUri()
                // Glide is bound to the application instance rather than this activity.
                Glide.with(FashionApplication.instance).asDrawable().apply {
                    load(imageUri)
                    centerCrop().into(
                        findViewById<RoundImageView>(R.id.previewImageView)
                    )
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Results other than OK and the error code, such as a cancel, are ignored without
                // a message.
                Toast.makeText(this, R.string.Toast_Error, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_posting)
        title = getString(R.string.Activity_Add)

        savedInstanceState?.also {
            // Restores the URI only when the key is present with a non-null value, matching
            // onSaveInstanceState, which stores it only when it is set.
            if (it.containsKey(SAVED_URI_KEY) && null != it.getParcelable<Uri>(SAVED_URI_KEY)) {
                imageUri = it.getParcelable<Parcelable>(SAVED_URI_KEY) as Uri
                Glide.with(FashionApplication.instance).asDrawable().apply {
                    load(imageUri)
                    centerCrop().into(
                        findViewById<RoundImageView>(R.id.previewImageView)
                    )
                }
            }
        }

        findViewById<TextView>(R.id.buttonFemale).setOnClickListener {
            gender = Gender.FEMALE
            updateGenderButtons()
        }

        findViewById<TextView>(R.id.buttonMale).setOnClickListener {
            gender = Gender.MALE
            updateGenderButtons()
        }

        // Syncs the buttons with the default FEMALE value before the user taps either one.
        updateGenderButtons()

        findViewById<AppCompatButton>(R.id.submitButton).setOnClickListener {
            validateAndUpload()
        }

        findViewById<RoundImageView>(R.id.previewImageView).apply {
            setOnClickListener {
                checkPermissionAndPick()
            }
        }

        findViewById<ImageButton>(R.id.buttonClose).setOnClickListener {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty permissions or results array ends here without acting on either request code.
        if (permissions.isEmpty() || grantResults.isEmpty()) {
            return
        }

        if (requestCode == 0) {
            // Only the first entry is checked, which fits because both requests above ask for this
            // single permission.
            if (
                permissions.first() == Manifest.permission.WRITE_EXTERNAL_STORAGE
                        && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                pickImage()
            }
        } else if (requestCode == 1) {
            if (
                permissions.first() == Manifest.permission.WRITE_EXTERNAL_STORAGE
                && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                validateAndUpload()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so the framework saves it with the rest of the instance state.
        if (::imageUri.isInitialized) {
            outState.putParcelable(SAVED_URI_KEY, imageUri)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val SAVED_URI_KEY = ":param:saved:uri"
    }
}

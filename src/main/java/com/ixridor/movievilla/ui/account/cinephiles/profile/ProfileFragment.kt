/*
 * Shows and edits the signed-in user's profile: name, email and its verification state, gender,
 * birthday and avatar. On view creation the fields are filled from CinephilesPrefs, and the
 * presenter's profileLoaded result later refills them from a User. Save validates the name and
 * birthday locally, then hands the normalized values to the presenter. The fragment registers as a
 * CinephilesPrefs profile listener in onViewCreated and unregisters in onDestroyView, so avatar
 * callbacks only arrive while the bound views exist.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixridor.movievilla.R
import com.ixridor.movievilla.data.model.cinephiles.User
import com.ixridor.movievilla.data.prefs.CinephilesPrefs
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarActivity
import com.ixridor.movievilla.ui.base.BaseMvpFragment
import com.google.android.material.textfield.TextInputLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar

import javax.inject.Inject

class ProfileFragment :
    BaseMvpFragment<ProfilePresenter, ProfileMvpView>(),
    ProfileMvpView,
    ChangeEmailDialog.EmailChangeListener,
    CinephilesPrefs.ProfileUpdatesListener {

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    @BindView(R.id.name_layout)
    lateinit var nameLayout: TextInputLayout

    @BindView(R.id.name_edit)
    lateinit var nameEdit: AppCompatEditText

    @BindView(R.id.email_layout)
    lateinit var emailLayout: TextInputLayout

    @BindView(R.id.email_edit)
    lateinit var emailEdit: AppCompatEditText

    @BindView(R.id.gender_spinner)
    lateinit var genderSpinner: AppCompatSpinner

    @BindView(R.id.birthday_day_edit)
    lateinit var birthdayDayEdit: AppCompatEditText

    @BindView(R.id.birthday_month_spinner)
    lateinit var birthdayMonthSpinner: AppCompatSpinner

    @BindView(R.id.birthday_year_edit)
    lateinit var birthdayYearEdit: AppCompatEditText

    @BindView(R.id.resend_verification_text)
    lateinit var resendVerificationText: AppCompatTextView

    @BindView(R.id.avatar_image)
    lateinit var avatarImage: CircleImageView

    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * Not injected: assigned from CinephilesPrefs.get() in onCreate, which runs before
     * onViewCreated reads it.
     */
    lateinit var cinephilesPrefs: CinephilesPrefs

    override fun getMvpPresenter(): ProfilePresenter {
        return presenter
    }

    override fun getMvpView(): ProfileMvpView {
        return this
    }

    /**
     * Injection must come first because presenter is a lateinit injected field; the presenter is
     * then created and given the listener before loadProfile is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent().inject(this)
        presenter.create(savedInstanceState)
        presenter.setOnPresenterStateChangeListener(this)
        cinephilesPrefs = CinephilesPrefs.get()
        presenter.loadProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    /**
     * Views must be bound by ButterKnife before setUserDetail touches any of them; the cached
     * prefs values appear immediately, before any presenter result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        setUserDetail(
            cinephilesPrefs.getAvatar(),
            cinephilesPrefs.getName(),
            cinephilesPrefs.getEmail(),
            cinephilesPrefs.isEmailVerified(),
            cinephilesPrefs.getGender(),
            cinephilesPrefs.getBirthday()
        )

        avatarImage.setOnClickListener {
            startActivity(AvatarActivity.getStartIntent(requireContext()))
        }

        cinephilesPrefs.addProfileUpdatesListener(this)
    }

    override fun onProfileChanged() {

    }

    override fun profileLoaded(user: User) {
        setUserDetail(CinephilesPrefs.toUrl(user.avatar), user.name, user.email, user.emailVerified, user.gender, user.birthday)
    }

    /**
     * A successful save closes the host activity through the same finish used by the close button.
     */
    override fun profileUpdated(result: Boolean) {
        if (result) {
            finish();
        }
    }

    override fun resendVerification(result: Boolean) {
        if (result) {
            Toast.makeText(context, "Verification email sent!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by ChangeEmailDialog after an email change, and reloads the profile so the new
     * address and its verification state are shown.
     */
    override fun onEmailChanged(email: String) {
        presenter.loadProfile()
    }

    /**
     * Shared by the prefs path and the presenter path, so both fill every field with the same
     * rules.
     */
    private fun setUserDetail(imageUrl: String?, name: String?, email: String?, emailVerified: Boolean, gender: String?, birthday: String?) {
        setAvatarImage(imageUrl)
        nameEdit.setText(name)
        emailEdit.setText(email)

        // An unverified email shows an error on the email field and reveals the resend link; a
        // verified one clears both.
        if (!emailVerified) {
            emailLayout.error = "Please verify your email!"
            resendVerificationText.visibility = View.VISIBLE;
            emailLayout.isErrorEnabled = true
        } else {
            emailLayout.error = null;
            emailLayout.isErrorEnabled = false
            resendVerificationText.visibility = View.GONE;
        }

        // Only the first letter counts, case-insensitively: "Male" selects position 1 and "f"
        // selects position 2; any other value leaves the spinner where it was.
        if (gender?.get(0)?.equals('m', ignoreCase = true) == true) {
            genderSpinner.setSelection(1);
        } else if (gender?.get(0)?.equals('f', ignoreCase = true) == true) {
            genderSpinner.setSelection(2);
        }

        // Birthday is stored as year-month-day
        birthday?.split("-")?.let { bd ->
            if (bd.size == 3) {
                // For "1990-07-15" the year field gets "1990", the month spinner position 7 and
                // the day field "15"; a string without exactly three parts changes nothing.
                birthdayYearEdit.setText(bd[0])
                // A month part that is not a number selects position 0, the empty choice.
                birthdayMonthSpinner.setSelection(bd[1].toIntOrNull() ?: 0)
                birthdayDayEdit.setText(bd[2])
            }
        }
    }

    /**
     * A null or blank URL shows the ic_guest drawable directly; a failed URL load also falls back
     * to ic_guest.
     */
    private fun setAvatarImage(avatarUrl: String?) {
        if (avatarUrl.isNullOrBlank()) {
            Glide.with(requireContext())
                .load(R.drawable.ic_guest)
                .dontAnimate()
                .into(avatarImage);
        } else {
            Glide.with(requireContext())
                .load(avatarUrl)
                .error(R.drawable.ic_guest)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(avatarImage);
        }        
    }

    /**
     * CinephilesPrefs callback; the new avatar is read back from prefs, not passed in.
     */
    override fun onAvatarChanged() {
        setAvatarImage(cinephilesPrefs.getAvatar())
    }

    override fun onDestroyView() {
        cinephilesPrefs.removeProfileUpdatesListener(this)
        super.onDestroyView()
    }

    @OnClick(R.id.close_button)
    fun finish() {
        activity?.finish()
    }

    @OnClick(R.id.resend_verification_text)
    fun resendVerification() {
        presenter.resendVerification();
    }

    @OnClick(R.id.change_email_text)
    fun changeEmail() {
        val changeEmailDialog = ChangeEmailDialog.newInstance(this, 1)
        changeEmailDialog.show(fragmentManager!!, changeEmailDialog.tag)
    }

    /**
     * Entering or leaving either field clears both stale birthday errors; they are set again on
     * the next save.
     */
    @OnFocusChange(R.id.birthday_day_edit, R.id.birthday_year_edit)
    fun birthdayChanged() {
        birthdayDayEdit.error = null
        birthdayYearEdit.error = null;
    }

    /**
     * Sets or clears the error on each of the day, year and month inputs and returns false if any
     * check fails; all three fields blank or unselected is valid.
     */
    private fun validationBirthday(): Boolean {
        var isValid = true;

        val birthdayDay: String = birthdayDayEdit.editableText.toString()
        val birthdayMonth: Int = birthdayMonthSpinner.selectedItemPosition
        val birthdayYear: String = birthdayYearEdit.editableText.toString()

        // A completely empty birthday is allowed
        if (birthdayDay.isNotBlank() || birthdayMonth != 0 || birthdayYear.isNotBlank()) {
            // Unparseable text becomes 0, which the range checks below reject.
            var day = birthdayDay.toIntOrNull() ?: 0
            var year = birthdayYear.toIntOrNull() ?: 0;

            if (day in 1..31) {
                if (birthdayMonth > 0) {
                    val calendar = Calendar.getInstance();
                    // The Calendar month is zero-based, so spinner position 2 becomes 1
                    // (February). With year 2021 the maximum is 28, so day 29 is marked invalid.
                    // With year 2020 the maximum is 29 and day 29 passes.
                    calendar.set(year, birthdayMonth - 1, 1)
                    if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        day = -1;
                    }
                }
            } else {
                day = -1;
            }

            if (day < 0) {
                isValid = false;
                birthdayDayEdit.error = "Invalid day!";
            } else {
                birthdayDayEdit.error = null;
            }

            // Accepted years run from 1900 through the current calendar year.
            if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
                isValid = false;
                birthdayYearEdit.error = "Invalid year!";
            } else {
                birthdayYearEdit.error = null;
            }

            // Position 0 means no month, and its error is shown on the spinner's selected
            // TextView.
            if (birthdayMonthSpinner.selectedItemPosition == 0) {
                isValid = false;
                (birthdayMonthSpinner.selectedView as TextView).error = "Please select a month";
            } else {
                (birthdayMonthSpinner.selectedView as TextView).error = null;
            }
        }
        return isValid;
    }

    /**
     * Runs after every edit so the empty-name error appears and clears while typing.
     */
    @OnTextChanged(value = [R.id.name_edit], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun nameChanged() {
        val name: String? = nameEdit.text?.toString();
        if (name.isNullOrBlank()) {
            nameLayout.error = "Please enter name"
        } else {
            nameLayout.error = null
        }
    }

    /**
     * All checks run even after one fails, so every invalid field shows its error at once.
     */
    @OnClick(R.id.save_button)
    fun saveProfile() {
        var isValid = true;
        var name: String? = nameEdit.text?.toString();
        if (name.isNullOrBlank()) {
            isValid = false;
            nameLayout.error = "Please enter name"
        } else {
            nameLayout.error = null
            name = name.trim();
        }

        if (!validationBirthday()) {
            isValid = false;
        }

        // The birthday is sent only when day, month and year are all filled; otherwise null is
        // sent.
        val birthday: String? = if (birthdayDayEdit.text.isNullOrBlank() || birthdayMonthSpinner.selectedItemPosition == 0 || birthdayYearEdit.text.isNullOrBlank()) {
            null
        } else {
            // Year "1990", month position 7 and day "5" give "1990-07-05"; month and day are
            // left-padded to two digits.
            birthdayYearEdit.text?.toString()?.trim() +
                    "-" +
                    (birthdayMonthSpinner.selectedItemPosition.toString().padStart(2, '0')) +
                    "-" +
                    birthdayDayEdit.text?.toString()?.trim()?.padStart(2, '0')
        }

        // Sent as the lowercased first letter of the selected item, such as "m"; position 0 sends
        // null.
        val gender: String? = if (genderSpinner.selectedItemPosition > 0) (genderSpinner.selectedItem as String).trim()[0].toString().toLowerCase() else null

        if (isValid) {
            // isValid is true only when the name was non-blank, so name is non-null here.
            presenter.saveProfile(name!!, gender, birthday);
        }
    }
}

/*
 * Tests the avatar screen with native graphics, so pictures are real images that can be drawn and
 * sampled. In the first test a picture picked from the gallery goes through the crop screen and is
 * uploaded; the stored avatar address must then serve a 512 by 512 image, and both the drawer
 * header and a fresh profile screen must stop showing the guest picture. Image checks compare the
 * colour at the centre of an image view with the centre of the guest drawable. The second test
 * checks the camera intent's output file and its read and write grants. setUp starts the stub
 * servers and signs out, because sign-in state survives between tests.
 */
package com.ixridor.movievilla.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.navigation.NavigationView;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarActivity;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Native graphics, so pictures are real JPEG/PNG bytes end to end. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

  @Before public void setUp() {
    StubServers.ensureStarted();
    TestUi.signOut();
  }

  private static AvatarActivity openFromDrawer(AboutActivity drawer) {
    // The header tap comes first so the account actions are in the menu when the change-avatar
    // item is invoked.
    drawer.findViewById(R.id.top_view).performClick();
    ((NavigationView) drawer.findViewById(R.id.navigation_view)).getMenu()
        .performIdentifierAction(R.id.change_avatar_action, 0);
    Intent intent = shadowOf(drawer).getNextStartedActivity();
    assertEquals(AvatarActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(AvatarActivity.class, intent).setup().get();
  }

  /** The colour at the middle of what the view shows, drawn 48 px square; 0 when it shows nothing. */
  private static int middle(ImageView view) {
    // A fully transparent centre also reads as 0, so callers treat 0 as nothing shown at all.
    if (view.getDrawable() == null) return 0;
    Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    // Fixed bounds make drawables with no intrinsic size fill the 48 px canvas too; pixel (24, 24)
    // is then its centre.
    view.getDrawable().setBounds(0, 0, 48, 48);
    view.getDrawable().draw(new Canvas(drawn));
    return drawn.getPixel(24, 24);
  }

  /** Whether the view shows a picture whose middle is not the guest figure's colour. */
  private static boolean showsOtherThan(ImageView view, int guest) {
    int middle = middle(view);
    // The non-zero check keeps a view that has not loaded anything yet from passing as showing
    // some other picture.
    return middle != 0 && middle != guest;
  }

  /** The guest figure's colour at the middle of the guest picture. */
  private static int guest() {
    Bitmap guest = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.ic_guest);
    // Integer division picks the centre pixel, e.g. a picture 96 px wide gives x = 48.
    return guest.getPixel(guest.getWidth() / 2, guest.getHeight() / 2);
  }

  @Test public void pickedPictureIsCroppedUploadedAndShownFromTheMediaHost() throws Exception {
    TestUi.signInNewUser("Ana Ruiz", "avatar-1");
    AboutActivity drawer = Robolectric.buildActivity(AboutActivity.class,
        AboutActivity.getStartIntent(App.getInstance())).setup().get();
    int guest = guest();
    ImageView header = drawer.findViewById(R.id.nav_header_image); // no avatar yet: the guest picture
    // The header picture loads asynchronously, so the test polls until the guest picture is drawn
    // before going on.
    TestUi.await("the guest picture", () -> middle(header) == guest);
    AvatarActivity avatar = openFromDrawer(drawer);

    // Earlier starts are dropped so that the next one read is the one the gallery tap produces.
    shadowOf(avatar).clearNextStartedActivities();
    avatar.findViewById(R.id.gallery_container).performClick();
    Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());
    // The gallery answers with a 900x600 picture file.
    Bitmap picture = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
    // A solid colour unlike the guest figure makes the later centre-colour checks meaningful.
    picture.eraseColor(Color.rgb(200, 40, 40));
    File file = new File(avatar.getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Delivers the picked file as the gallery's successful result, as a file URI pointing into the
    // screen's cache dir.
    shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    TestUi.idle(100);
    // The crop layout only appears once the screen has handled the picked picture.
    assertEquals(View.VISIBLE, avatar.findViewById(R.id.crop_layout).getVisibility());

    // Rotating before confirming still has to yield the square upload checked below, whatever the
    // 900x600 source shape.
    avatar.findViewById(R.id.rotation_button).performClick();
    TestUi.idle(100);
    avatar.findViewById(R.id.ok_button).performClick();
    // The screen finishes only after the upload step; awaiting it keeps the main looper turning so
    // that results posted there arrive.
    TestUi.await(avatar::isFinishing);
    assertEquals("Avatar set successfully", ShadowToast.getTextOfLatestToast());

    String url = CinephilesPrefs.get().getAvatar();
    assertTrue(url, url.startsWith("https://media-host.example/avatars/"));
    // Reads the uploaded image back over HTTP from the stub media server and decodes it to check
    // its size.
    try (InputStream in = new URL(url).openStream()) {
      Bitmap uploaded = BitmapFactory.decodeStream(in);
      assertEquals(512, uploaded.getWidth());
      assertEquals(512, uploaded.getHeight());
    }
    // The header must refresh to the new avatar on its own, without the drawer being rebuilt.
    TestUi.await("the avatar", () -> showsOtherThan(header, guest));

    // A profile screen created after the upload loads the avatar by itself.
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
        ProfileActivity.getStartIntent(drawer)).setup().get();
    ImageView profileImage = profile.findViewById(R.id.avatar_image);
    TestUi.await("the avatar", () -> showsOtherThan(profileImage, guest));
  }

  /** The camera gets a file to write to and may both write it and let the app read it back. */
  @Test public void cameraIntentGrantsReadAndWriteOnItsOutputFile() {
    TestUi.signInNewUser("Kofi Mensah", "avatar-2");
    AvatarActivity avatar = Robolectric.buildActivity(AvatarActivity.class,
        AvatarActivity.getStartIntent(App.getInstance())).setup().get();
    avatar.findViewById(R.id.camera_container).performClick();
    TestUi.idle(10); // ButterKnife re-enables clicks (a static flag) on the next main-looper turn
    Intent camera = shadowOf(avatar).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    // The output is a content URI from the app's FileProvider authority, not a plain file path.
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.ixridor.cinephiles.files", output.getAuthority());
    int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
    // Masking leaves other flags out of the comparison; both grant bits must be set.
    assertEquals(grants, camera.getFlags() & grants);
  }
}

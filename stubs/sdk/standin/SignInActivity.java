// Stand-in for the Facebook and Twitter sign-in screens: the stand-in account signs in at once, so it answers RESULT_OK and closes.
package standin;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}

package b.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/** Stand-in for the activities' base under its obfuscated name: hands on to AppCompatActivity. */
public class l extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public FragmentManager j() {
        return getSupportFragmentManager();
    }
}

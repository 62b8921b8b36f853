// Stand-in for the sign-in service: signs the REST stand-in's user in, with no login screen.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SignIn {
    /** Puts the signed-in account into App.myAccount. */
    public static void signIn() {
        try (InputStreamReader in = new InputStreamReader(new URL(AppConfig.BASE_URL + "standin/signIn").openStream(), StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            Account account = new Account();
            account.data = gson.fromJson(gson.fromJson(in, JsonObject.class).get("data"), Account.UserData.class);
            App.myAccount = account;
        } catch (IOException e) {
            throw new IllegalStateException("sign-in failed", e);
        }
    }
}

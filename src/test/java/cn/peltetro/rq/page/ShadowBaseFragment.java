package cn.peltetro.rq.page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: the loading indicator opens R.drawable.loading_s with GifDrawable, whose native part
 * does not load on the JVM (and the drawable is an XML placeholder), so tests skip the indicator.
 * Use with @Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page").
 */
@Implements(BaseFragment.class)
public class ShadowBaseFragment {
    @Implementation
    protected void showLoading() {
    }

    @Implementation
    protected void dismissLoading() {
    }
}

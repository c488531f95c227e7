// Stand-in for the consent SDK's ConsentRequestParameters.
package consent

import com.google.android.gms.common.e_2


class ConsentRequest(val builder: e_2)

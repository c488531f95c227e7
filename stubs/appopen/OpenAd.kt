// Stand-in for the Google Mobile Ads SDK's app-open ad; none is ever loaded here.
package appopen

import reward.RewardAd


class OpenAd : RewardAd()

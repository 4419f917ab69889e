/*
 * A request with no parameters, sent to the path getApi returns. WalletData keeps all four figures
 * as strings, so this class parses and rounds nothing; they stay exactly as the answer gives them.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

/**
 * The user's wallet figures, as the server formats them.
 */
public class WalletDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/mine/wallet";
    }

    public static class WalletData {
        private String coinMoney;
        private String rebate;
        private String coin;
        private String futureRebate;

        public String getCoinMoney() {
            return coinMoney;
        }

        public String getRebate() {
            return rebate;
        }

        public String getCoin() {
            return coin;
        }

        public String getFutureRebate() {
            return futureRebate;
        }
    }
}

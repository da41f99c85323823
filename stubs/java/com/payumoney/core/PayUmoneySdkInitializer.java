// Stand-in for the PayUmoney SDK (com.payumoney.core, not served here): only the members the app calls.
package com.payumoney.core;

import java.util.HashMap;
import java.util.Map;

public final class PayUmoneySdkInitializer {
    private PayUmoneySdkInitializer() {
    }

    /** The payment request: a map of the PayUmoney form fields plus the merchant's hash. */
    public static class PaymentParam {
        private final HashMap<String, String> params;
        private final boolean debug;

        PaymentParam(HashMap<String, String> params, boolean debug) {
            this.params = params;
            this.debug = debug;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        public static class Builder {
            private final HashMap<String, String> params = new HashMap<>();
            private boolean debug;

            public Builder setAmount(String v) { params.put("amount", v); return this; }
            public Builder setTxnId(String v) { params.put("txnid", v); return this; }
            public Builder setPhone(String v) { params.put("phone", v); return this; }
            public Builder setProductName(String v) { params.put("productInfo", v); return this; }
            public Builder setFirstName(String v) { params.put("firstName", v); return this; }
            public Builder setEmail(String v) { params.put("email", v); return this; }
            public Builder setsUrl(String v) { params.put("surl", v); return this; }
            public Builder setfUrl(String v) { params.put("furl", v); return this; }
            public Builder setUdf1(String v) { params.put("udf1", v); return this; }
            public Builder setUdf2(String v) { params.put("udf2", v); return this; }
            public Builder setUdf3(String v) { params.put("udf3", v); return this; }
            public Builder setUdf4(String v) { params.put("udf4", v); return this; }
            public Builder setUdf5(String v) { params.put("udf5", v); return this; }
            public Builder setUdf6(String v) { params.put("udf6", v); return this; }
            public Builder setUdf7(String v) { params.put("udf7", v); return this; }
            public Builder setUdf8(String v) { params.put("udf8", v); return this; }
            public Builder setUdf9(String v) { params.put("udf9", v); return this; }
            public Builder setUdf10(String v) { params.put("udf10", v); return this; }
            public Builder setIsDebug(boolean v) { debug = v; return this; }
            public Builder setKey(String v) { params.put("key", v); return this; }
            public Builder setMerchantId(String v) { params.put("merchantId", v); return this; }

            public PaymentParam build() {
                return new PaymentParam(new HashMap<>(params), debug);
            }
        }
    }
}

/*
 * Three-level nested holder. ShengBean wraps one Sheng, a Sheng holds a name and a list of Shi,
 * and each Shi holds a name and a list of strings. The nested classes are non-static inner
 * classes, so each Sheng instance is tied to an enclosing ShengBean and each Shi to an enclosing
 * Sheng.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.util.List;

public class ShengBean {

    private ShengBean.Sheng sheng;

    public ShengBean.Sheng getSheng() {
        return sheng;
    }

    public void setSheng(ShengBean.Sheng sheng) {
        this.sheng = sheng;
    }

    /**
     * Because this is an inner class rather than a static one, code outside ShengBean can only
     * create it through an existing instance, as in outer.new Sheng().
     */
    public class Sheng {
        private String sheng;

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        private List<ShengBean.Sheng.Shi> shi;

        public List<ShengBean.Sheng.Shi> getShi() {
            return shi;
        }

        public void setShi(List<ShengBean.Sheng.Shi> shi) {
            this.shi = shi;
        }

        public class Shi {
            /**
             * These fields have no access modifier, so code in the same package can read or write
             * them directly, bypassing the accessors.
             */
            String shi;

            public String getShi() {
                return shi;
            }

            public void setShi(String shi) {
                this.shi = shi;
            }

            List<String> qu;

            public List<String> getQu() {
                return qu;
            }

            public void setQu(List<String> qu) {
                this.qu = qu;
            }
        }
    }

}

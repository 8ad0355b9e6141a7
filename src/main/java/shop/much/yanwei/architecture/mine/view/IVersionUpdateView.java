package shop.much.yanwei.architecture.mine.view;

import java.util.List;

public interface IVersionUpdateView {
    /**
     * @param data image urls of the version pages
     */
    void setVersionData(List<String> data);
}

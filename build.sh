#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path, makes R and the
# resource package that Robolectric reads with Debian's aapt, and makes the stub's certificate.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/stub
res=(-S src/main/res)
packages=()
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # test-only AARs (androidx.test) go on the test class path
    case $name in monitor-*|espresso-*) classes=$t/test-classes ;; *) classes=$t/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -x "META-INF/*" -d $classes
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not take <id name="x"/> in values
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $framework \
    -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalritor.student
EOF

# the stub's own self-signed certificate for the app's hosts, and a trust store that holds it
if [ ! -f $t/stub/truststore.p12 ]; then
    keytool -genkeypair -keystore $t/stub/keystore.p12 -storetype PKCS12 -storepass stubpass -alias stub \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=exam-portal.example \
        -ext SAN=dns:exam-portal.example,dns:portal.example,dns:img.youtube.com 2>/dev/null
    keytool -exportcert -rfc -keystore $t/stub/keystore.p12 -storepass stubpass -alias stub -file $t/stub/stub.cer
    keytool -importcert -noprompt -keystore $t/stub/truststore.p12 -storetype PKCS12 -storepass stubpass \
        -alias stub -file $t/stub/stub.cer
fi

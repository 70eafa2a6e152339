#!/bin/bash
# Links src/main/res under the ids of R.java and checks that each id names its resource.
cd "$(dirname "$0")" && mkdir -p target && rm -f target/app.ap_
awk -F'[ =;]+' '/class/{t=$6}/static int/{print "com.ralnerex.science16167:" t "/" $5 " = " $6}' \
  src/main/java/com/ralnerex/science16167/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip &&
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids target/ids.txt -o target/app.ap_ target/res.zip
dump=$(aapt2 dump resources target/app.ap_ 2>/dev/null)
passed=0 failed=0
while read -r name _ id; do
  if grep -qE "^ *resource $id ${name#*:}$" <<< "$dump"; then passed=$((passed + 1))
  else failed=$((failed + 1)); echo "missing: ${name#*:} $id"; fi
done < target/ids.txt
echo "$passed passed, $failed failed"
[ "$failed" = 0 ]
